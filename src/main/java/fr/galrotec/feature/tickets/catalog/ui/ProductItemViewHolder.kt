/*
 * Fills one product card from a ProductUiModel and passes taps on the card to the caller's
 * callback.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductUiModel
import fr.galrotec.feature.tickets.databinding.TicketsCatalogProductListAdapterItemBinding
import fr.galrotec.library.core.utils.getSpannedText

class ProductItemViewHolder(
    private val binding: TicketsCatalogProductListAdapterItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        context: Context,
        productUiModel: ProductUiModel,
        onItemClicked: (ProductUiModel) -> Unit,
    ) {
        binding.apply {
            ticketsCatalogCellTitle.text = productUiModel.title
            // The price line comes from the tickets_tickets_catalogue_starting_at string resource
            // with rateWithPrice as its argument, resolved by getSpannedText against the given
            // context.
            ticketsCatalogCellPrice.text = getSpannedText(
                context,
                R.string.tickets_tickets_catalogue_starting_at,
                productUiModel.rateWithPrice
            )
            ticketsCatalogCellImage.setImageResource(productUiModel.pictureResId)
        }

        // Set on every bind, so a recycled card reports the product it currently shows.
        itemView.setOnClickListener { onItemClicked.invoke(productUiModel) }
    }
}
