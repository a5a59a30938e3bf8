/*
 * Shows zone options as RecyclerView rows with a label, a price and a check mark on the selected
 * zone. It passes a tapped zone's id to the constructor callback. The adapter never changes the
 * selection itself, so a new list must be supplied to show a different one.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.catalog.model.ProductDetailZonesSelectionUiModel
import fr.galrotec.feature.tickets.databinding.TicketsProductDetailOptionItemBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

@StabilityInferred(parameters = 0)
class ProductOptionsZonesAdapter(private val zones: List<ProductDetailZonesSelectionUiModel>, private val callback: (String) -> Unit) :
    RecyclerView.Adapter<ProductOptionsZonesAdapter.ViewHolder>() {

    @StabilityInferred(parameters = 0)
    class ViewHolder(val binding: TicketsProductDetailOptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(uiModel: ProductDetailZonesSelectionUiModel) {
            binding.productDetailOptionItemLabel.text = uiModel.label
            binding.productDetailOptionItemPrice.text = uiModel.price
            binding.productDetailOptionItemCheck.visibility = if (uiModel.isSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uiModel = zones[position]
        holder.bind(uiModel)
        // The listener is set again on each bind because a recycled view would otherwise keep the
        // listener of the zone it showed before.
        holder.itemView.setDebouncedOnClickListener { callback(uiModel.id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TicketsProductDetailOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = zones.size

    override fun getItemId(position: Int): Long {
        // Item ids come from the hash of the zone's id string, so zones with equal id strings get
        // equal item ids.
        return zones[position].id.hashCode().toLong()
    }
}
