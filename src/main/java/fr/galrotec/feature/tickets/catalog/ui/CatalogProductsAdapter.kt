/*
 * Lists ProductUiModel entries as clickable product cards through the top-level
 * ProductItemViewHolder. Setting productUiModels swaps the list and redraws every row, and a null
 * list shows no rows.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.catalog.model.ProductUiModel
import fr.galrotec.feature.tickets.databinding.TicketsCatalogProductListAdapterItemBinding
import fr.galrotec.library.design.extension.asAccessibilityButton

/**
 * context is the constructor's context rather than parent.context, and it is handed to each bind
 * to build the price text.
 */
class CatalogProductsAdapter(
    private val context: Context,
    private val onItemClicked: (ProductUiModel) -> Unit,
) : RecyclerView.Adapter<ProductItemViewHolder>() {

    var productUiModels: List<ProductUiModel>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ProductItemViewHolder, position: Int) {
        productUiModels?.get(position)?.let { product ->
            holder.bind(context, product, onItemClicked)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProductItemViewHolder {
        val binding = TicketsCatalogProductListAdapterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Applied once at creation, because the same root view is reused for every product bound
        // to it later.
        binding.root.asAccessibilityButton()

        return ProductItemViewHolder(binding)
    }

    override fun getItemCount(): Int = productUiModels?.size ?: 0
}
