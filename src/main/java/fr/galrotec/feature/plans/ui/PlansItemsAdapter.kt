/*
 * Feeds the plans RecyclerView from a list of PlansItemUiModel values. getItemViewType maps each
 * model to one of six view types, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder binds the model and wires clicks to the optional listener. The diff callback
 * decides which rows are kept, moved or rebound when a new list is submitted.
 */
package fr.galrotec.feature.plans.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.databinding.PlansItemErrorViewBinding
import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import fr.galrotec.feature.plans.ui.viewholder.PlansItemViewHolder
import fr.galrotec.library.design.adapter.Unbindable
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import java.security.InvalidParameterException

/**
 * Construit les différentes vues des items possibles dans la liste des plans
 */
internal class PlansItemsAdapter : ListAdapter<PlansItemUiModel, PlansItemViewHolder>(
    PlansItemDiffCallback.instance,
) {
    private var planItemClickListener: OnPlanItemClickListener? = null

    /**
     * The listener is read when a click happens, not when the row is bound, so a listener set
     * after binding still gets clicks; while it is null, clicks are dropped.
     */
    var onPlanItemClickListener: OnPlanItemClickListener?
        get() = planItemClickListener
        set(listener) {
            planItemClickListener = listener
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PlansItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType always comes from getItemViewType below, so any new model type needs a branch
        // in both methods.
        return when (viewType) {
            ITEM_TYPE_LOADING -> PlansItemViewHolder.Loading(
                inflater.inflate(R.layout.plans_item_loading, parent, false)
            )
            ITEM_TYPE_LOADING_ERROR -> PlansItemViewHolder.LoadError(
                PlansItemErrorViewBinding.inflate(inflater, parent, false)
            )
            ITEM_TYPE_GENERIC_MAP -> PlansItemViewHolder.GenericMap(
                inflater.inflate(R.layout.plans_item_generic_map, parent, false)
            )
            ITEM_TYPE_DIVIDER -> PlansItemViewHolder.Category(
                inflater.inflate(R.layout.item_section_header, parent, false)
            )
            ITEM_TYPE_LINE_DETAIL -> PlansItemViewHolder.LineDetail(
                inflater.inflate(R.layout.item_line_two_directions, parent, false)
            )
            ITEM_TYPE_NO_LINE_FOUND_ERROR -> PlansItemViewHolder.NoLineFoundError(
                inflater.inflate(R.layout.plans_item_no_line_found_error_view, parent, false)
            )
            else -> throw InvalidParameterException("unknown view type")
        }
    }

    /**
     * Holders are cast with as?, so when the holder does not match its model the row is left
     * unbound; the LoadError branch casts without that check and throws on a mismatch.
     */
    override fun onBindViewHolder(holder: PlansItemViewHolder, position: Int) {
        val model = getItem(position)
        if (model is PlansItemUiModel.GenericMap) {
            (holder as? PlansItemViewHolder.GenericMap)?.run {
                bind(model)
                // A new click listener is set on each bind, so it always holds the model currently
                // shown in that recycled view.
                itemView?.setDebouncedOnClickListener {
                    onPlanItemClickListener?.onGenericMapItemClicked(model)
                }
            }
        } else if (model is PlansItemUiModel.GenericMapBff) {
            (holder as? PlansItemViewHolder.GenericMap)?.run {
                bind(model)
                itemView?.setDebouncedOnClickListener {
                    onPlanItemClickListener?.onGenericMapItemClicked(model)
                }
            }
        } else if (model is PlansItemUiModel.Category) {
            (holder as? PlansItemViewHolder.Category)?.bind(model)
        } else if (model is PlansItemUiModel.LineDetail) {
            (holder as? PlansItemViewHolder.LineDetail)?.run {
                bind(model)
                itemView?.setDebouncedOnClickListener {
                    // Passes the adapter position as it is when this item is clicked.
                    val currentPosition = bindingAdapterPosition
                    // The position is NO_POSITION when the item was removed or the layout is still
                    // pending; the click is ignored in that case.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onPlanItemClickListener?.onLineItemClicked(model, currentPosition)
                    }
                }
            }
        } else if (model is PlansItemUiModel.NoLineFoundError) {

        } else if (model is PlansItemUiModel.Loading) {

        } else if (model is PlansItemUiModel.LoadError) {
            (holder as PlansItemViewHolder.LoadError).bind {
                onPlanItemClickListener?.onReloadList()
            }
        }
    }

    override fun onViewRecycled(holder: PlansItemViewHolder) {
        super.onViewRecycled(holder)
        // Only holders that implement Unbindable release their bound state when recycled.
        if (holder is Unbindable) {
            holder.unbind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = getItem(position)
        return when {
            model is PlansItemUiModel.Loading -> ITEM_TYPE_LOADING
            model is PlansItemUiModel.LoadError -> ITEM_TYPE_LOADING_ERROR
            model is PlansItemUiModel.GenericMap -> ITEM_TYPE_GENERIC_MAP
            // GenericMapBff shares the GenericMap view type and holder, and onBindViewHolder tells
            // the two apart by the model's class.
            model is PlansItemUiModel.GenericMapBff -> ITEM_TYPE_GENERIC_MAP
            model is PlansItemUiModel.Category -> ITEM_TYPE_DIVIDER
            model is PlansItemUiModel.LineDetail -> ITEM_TYPE_LINE_DETAIL
            model is PlansItemUiModel.NoLineFoundError -> ITEM_TYPE_NO_LINE_FOUND_ERROR
            else -> throw InvalidParameterException("unknown item type")
        }
    }

    /**
     * Returns true only for Category rows, and throws like getItemViewType for an unknown model.
     */
    fun isTitleItem(position: Int): Boolean {
        return getItemViewType(position) == ITEM_TYPE_DIVIDER
    }

    private class PlansItemDiffCallback : DiffUtil.ItemCallback<PlansItemUiModel>() {

        /**
         * LineDetail rows match by id, and any other row matches by class only. So an old Category
         * and a new Category count as the same row, and only their contents are compared; Loading
         * replaced by LoadError counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: PlansItemUiModel,
            newItem: PlansItemUiModel,
        ): Boolean {
            // Le type ne doit pas changer après l'update et pour la ligne, comparer l'id unique
            return when (oldItem) {
                is PlansItemUiModel.LineDetail -> newItem is PlansItemUiModel.LineDetail && oldItem.id == newItem.id
                else -> oldItem::class == newItem::class
            }
        }

        /**
         * Uses the models' equals, so a change in any field that equals compares rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: PlansItemUiModel,
            newItem: PlansItemUiModel,
        ): Boolean {
            // Si les données de l'item ont changés
            return oldItem == newItem
        }

        companion object {
            /**
             * The callback holds no state, so one shared instance serves every adapter.
             */
            val instance = PlansItemDiffCallback()
        }
    }

    interface OnPlanItemClickListener {
        fun onLineItemClicked(lineDetail: PlansItemUiModel.LineDetail, position: Int)
        fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMap)
        fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMapBff)
        fun onReloadList()
    }

    companion object {
        /**
         * The numbers only need to be distinct; the negative ones mark the error rows.
         */
        private const val ITEM_TYPE_NO_LINE_FOUND_ERROR = -2
        private const val ITEM_TYPE_LOADING_ERROR = -1
        private const val ITEM_TYPE_LOADING = 0
        private const val ITEM_TYPE_GENERIC_MAP = 1
        private const val ITEM_TYPE_DIVIDER = 2
        private const val ITEM_TYPE_LINE_DETAIL = 3
    }
}
