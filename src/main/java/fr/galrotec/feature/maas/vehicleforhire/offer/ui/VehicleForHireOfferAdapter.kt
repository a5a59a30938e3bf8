/*
 * Shows a mixed list of loader placeholders, offers and discount conditions in a RecyclerView.
 * getItemViewType maps each item subtype to an integer, and onCreateViewHolder inflates the
 * matching layout for that integer. onBindViewHolder then dispatches on the holder subtype and
 * casts the item at the same position, so all three mappings must stay aligned. Offer clicks go to
 * the listener given to the constructor, and list updates are diffed with DiffCallback.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireItemUiModel

class VehicleForHireOfferAdapter(
    private val onItemClickListener: OnOfferItemClickListener
) : ListAdapter<VehicleForHireItemUiModel, VehicleForHireOfferItemViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: VehicleForHireOfferItemViewHolder, position: Int) {
        when (holder) {
            is VehicleForHireOfferItemViewHolder.Loader -> holder.bind()
            is VehicleForHireOfferItemViewHolder.Offer -> {
                // This cast holds only because getItemViewType gave this position OFFER_VIEW_TYPE,
                // which created an Offer holder; changing one mapping without the other throws
                // ClassCastException here.
                val item = getItem(position) as VehicleForHireItemUiModel.Offer
                // The lambda captures this item, so the listener receives the model that was
                // bound, not one looked up at click time.
                holder.bind(item) { onItemClickListener.onOfferSelected(item) }
            }

            is VehicleForHireOfferItemViewHolder.DiscountCondition -> {
                val item = getItem(position) as VehicleForHireItemUiModel.DiscountCondition
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleForHireOfferItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LOADER_VIEW_TYPE -> {
                val loaderView = inflater.inflate(R.layout.vehicle_for_hire_item_view_loader, parent, false)
                VehicleForHireOfferItemViewHolder.Loader(loaderView)
            }
            OFFER_VIEW_TYPE -> {
                val offerView = inflater.inflate(R.layout.vehicle_for_hire_item_view_offer, parent, false)
                VehicleForHireOfferItemViewHolder.Offer(offerView)
            }
            DISCOUNT_CONDITION_VIEW_TYPE -> {
                val discountConditionView = inflater.inflate(
                    R.layout.vehicle_for_hire_item_view_discount_condition,
                    parent,
                    false
                )
                VehicleForHireOfferItemViewHolder.DiscountCondition(discountConditionView)
            }
            else -> error("Unknown view type $viewType")
        }
    }

    /**
     * The when has no else, so a new VehicleForHireItemUiModel subtype does not compile until it
     * is given a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VehicleForHireItemUiModel.Loader -> LOADER_VIEW_TYPE
        is VehicleForHireItemUiModel.Offer -> OFFER_VIEW_TYPE
        is VehicleForHireItemUiModel.DiscountCondition -> DISCOUNT_CONDITION_VIEW_TYPE
    }

    companion object {
        private const val LOADER_VIEW_TYPE = 0
        private const val OFFER_VIEW_TYPE = 1
        private const val DISCOUNT_CONDITION_VIEW_TYPE = 2
    }

    /**
     * Both checks use full equality, so an item whose data changes counts as a different item.
     * DiffUtil then reports a removal and an insertion rather than an in-place change.
     */
    object DiffCallback : DiffUtil.ItemCallback<VehicleForHireItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: VehicleForHireItemUiModel,
            newItem: VehicleForHireItemUiModel
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: VehicleForHireItemUiModel,
            newItem: VehicleForHireItemUiModel
        ): Boolean = oldItem == newItem
    }

    interface OnOfferItemClickListener {
        fun onOfferSelected(offer: VehicleForHireItemUiModel.Offer)
    }
}
