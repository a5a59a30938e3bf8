/*
 * Shows quantity options, each with a label, a price and a check mark on the selected one, and
 * reports the tapped option's qtyValue through callback. The list is fixed at construction and the
 * adapter offers no way to replace it, so item count and positions never change during its life.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesSelectionUiModel
import fr.galrotec.feature.tickets.databinding.TicketsProductDetailOptionItemBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class ProductOptionsQtyAdapter(
    private val quantities: List<ProductDetailQuantitiesSelectionUiModel>,
    private val callback: (qty: Int) -> Unit,
) : RecyclerView.Adapter<ProductOptionsQtyAdapter.ViewHolder>() {

    class ViewHolder(
        val binding: TicketsProductDetailOptionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(uiModel: ProductDetailQuantitiesSelectionUiModel) {
            binding.apply {
                productDetailOptionItemLabel.text = uiModel.label
                productDetailOptionItemPrice.text = uiModel.price

                // GONE rather than INVISIBLE, so unselected rows reserve no space for the check
                // mark.
                productDetailOptionItemCheck.visibility = when {
                    uiModel.isSelected -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = quantities[position]
        holder.bind(item)
        // Attached here rather than in ViewHolder so the lambda captures this position's item, and
        // each rebind replaces the previous listener.
        holder.itemView.setDebouncedOnClickListener {
            callback.invoke(item.qtyValue)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TicketsProductDetailOptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = quantities.size

    /**
     * The id is derived only from the hash of the price text, converted to Long, so the label and
     * the quantity have no effect on it.
     */
    override fun getItemId(position: Int): Long = quantities[position].price.hashCode().toLong()
}
