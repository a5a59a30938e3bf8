/*
 * Shows the plans list as RecyclerView rows, one row per PlansItemUiModel. getItemViewType maps
 * each model subtype to a view type constant, onCreateViewHolder turns that constant into the
 * matching PlansItemViewHolder subtype, and onBindViewHolder fills the holder and wires taps to
 * onPlanItemClickListener. New lists go through ListAdapter, where DiffCallback decides which rows
 * are the same item and whether their content changed. When a row is recycled, holders that
 * implement Unbindable are unbound.
 */
package fr.galrotec.feature.planslegacy.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.databinding.PlansItemErrorViewBinding
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.feature.planslegacy.ui.viewholder.PlansItemViewHolder
import fr.galrotec.library.design.adapter.Unbindable
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import java.security.InvalidParameterException

/**
 * getItemViewType and onCreateViewHolder must agree on these values, and each must be distinct;
 * the two error rows use the negative ones.
 */
private const val VIEW_TYPE_NO_LINE_FOUND_ERROR = -2
private const val VIEW_TYPE_LOAD_ERROR = -1
private const val VIEW_TYPE_LOADING = 0
private const val VIEW_TYPE_GENERIC_MAP = 1
private const val VIEW_TYPE_CATEGORY = 2
private const val VIEW_TYPE_LINE = 3
private const val VIEW_TYPE_SEARCH_BUTTON = 4

class PlansItemsAdapter :
    ListAdapter<PlansItemUiModel, PlansItemViewHolder>(
        DiffCallback
    ) {

    /**
     * The handlers read this property when a tap happens, not at bind time, so a listener set
     * after binding still receives clicks; while it is null, taps do nothing.
     */
    var onPlanItemClickListener: OnPlanItemClickListener? = null

    /**
     * GenericMap and GenericMapBff share one view type, so both are shown by the GenericMap
     * holder; any other subtype throws InvalidParameterException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PlansItemUiModel.Loading -> VIEW_TYPE_LOADING
            is PlansItemUiModel.LoadError -> VIEW_TYPE_LOAD_ERROR
            is PlansItemUiModel.GenericMap,
            is PlansItemUiModel.GenericMapBff,
            -> VIEW_TYPE_GENERIC_MAP
            is PlansItemUiModel.LineDetail -> VIEW_TYPE_LINE
            is PlansItemUiModel.Category -> VIEW_TYPE_CATEGORY
            is PlansItemUiModel.SearchButton -> VIEW_TYPE_SEARCH_BUTTON
            is PlansItemUiModel.NoLineFoundError -> VIEW_TYPE_NO_LINE_FOUND_ERROR
            else -> throw InvalidParameterException("unknown item type")
        }
    }

    /**
     * This is true only for Category rows. It goes through getItemViewType, so the position must
     * be valid for the current list and unknown items throw the same way.
     */
    fun isTitleItem(position: Int): Boolean {
        return VIEW_TYPE_CATEGORY == getItemViewType(position)
    }

    /**
     * Each bind replaces the holder's click listener, so a recycled row never calls back with its
     * previous item. Most branches use as?, which leaves a holder of an unexpected subtype
     * unbound; the LoadError branch casts directly and would throw instead.
     */
    override fun onBindViewHolder(holder: PlansItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is PlansItemUiModel.GenericMap -> {
                (holder as? PlansItemViewHolder.GenericMap)?.let {
                    it.bind(item)
                    // The lambda captures the item bound here, so the callback receives that item
                    // even if the list changes before the tap.
                    it.itemView.setDebouncedOnClickListener {
                        onPlanItemClickListener?.onGenericMapItemClicked(item)
                    }
                }
            }
            is PlansItemUiModel.GenericMapBff -> {
                (holder as? PlansItemViewHolder.GenericMap)?.let {
                    it.bind(item)
                    it.itemView.setDebouncedOnClickListener {
                        onPlanItemClickListener?.onGenericMapItemClicked(item)
                    }
                }
            }
            is PlansItemUiModel.Category -> {
                (holder as? PlansItemViewHolder.Category)?.bind(item)
            }
            is PlansItemUiModel.LineDetail -> {
                (holder as? PlansItemViewHolder.LineDetail)?.let {
                    it.bind(item)
                    it.itemView.setDebouncedOnClickListener {
                        // The position is read from the holder when the row is tapped.
                        val currentPosition = holder.bindingAdapterPosition
                        // A holder whose row is no longer in the adapter reports NO_POSITION; such
                        // taps are dropped rather than passed on with a stale index.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            onPlanItemClickListener?.onLineItemClicked(item, currentPosition)
                        }
                    }
                }
            }
            is PlansItemUiModel.SearchButton -> {
                (holder as? PlansItemViewHolder.SearchButton)?.let {
                    // searchButton is nullable, and when it is null this row gets no click
                    // handling at all.
                    it.searchButton?.setDebouncedOnClickListener {
                        onPlanItemClickListener?.onSearchButtonClicked()
                    }
                }
            }
            is PlansItemUiModel.LoadError -> (holder as PlansItemViewHolder.LoadError).bind {
                onPlanItemClickListener?.onReloadList()
            }
            // These rows are matched by equality, not by type, and have nothing to bind.
            PlansItemUiModel.NoLineFoundError, PlansItemUiModel.Loading -> Unit
        }
    }

    /**
     * Inflation passes false for attachToRoot because RecyclerView attaches the row itself. The
     * LoadError row is built through its view binding class and every other row from a raw layout.
     * Unknown view types throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlansItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_GENERIC_MAP -> PlansItemViewHolder.GenericMap(
                inflater.inflate(
                    R.layout.plans_item_generic_map,
                    parent,
                    false
                )
            )
            VIEW_TYPE_LINE -> PlansItemViewHolder.LineDetail(
                inflater.inflate(
                    R.layout.item_line_two_directions,
                    parent,
                    false
                )
            )
            VIEW_TYPE_CATEGORY -> PlansItemViewHolder.Category(
                inflater.inflate(
                    R.layout.item_section_header,
                    parent,
                    false
                )
            )
            VIEW_TYPE_SEARCH_BUTTON -> PlansItemViewHolder.SearchButton(
                inflater.inflate(R.layout.item_search_lines_button, parent, false)
            )
            VIEW_TYPE_LOADING -> PlansItemViewHolder.Loading(
                inflater.inflate(R.layout.plans_item_loading, parent, false)
            )
            VIEW_TYPE_LOAD_ERROR -> PlansItemViewHolder.LoadError(
                PlansItemErrorViewBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_NO_LINE_FOUND_ERROR -> PlansItemViewHolder.NoLineFoundError(
                inflater.inflate(
                    R.layout.plans_item_no_line_found_error_view,
                    parent,
                    false
                )
            )
            else -> throw InvalidParameterException("unknown view type")
        }
    }

    /**
     * Holders that do not implement Unbindable need no cleanup here.
     */
    override fun onViewRecycled(holder: PlansItemViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Unbindable) {
            holder.unbind()
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<PlansItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: PlansItemUiModel,
            newItem: PlansItemUiModel
        ): Boolean {
            // A LineDetail counts as the same row only when the ids match, so a line whose other
            // fields changed is updated in place. Every other model matches on class alone, so any
            // two Category items count as the same row and DiffUtil compares only their contents.
            return if (oldItem is PlansItemUiModel.LineDetail) {
                newItem is PlansItemUiModel.LineDetail && oldItem.id == newItem.id
            } else {
                oldItem::class.java == newItem::class.java
            }
        }

        override fun areContentsTheSame(
            oldItem: PlansItemUiModel,
            newItem: PlansItemUiModel
        ): Boolean {
            // Whether a row is re-bound depends only on the models' equals.
            return oldItem == newItem
        }
    }

    /**
     * Each row type has its own callback, and onGenericMapItemClicked is overloaded for the two
     * generic map models. The position passed to onLineItemClicked is the adapter position at the
     * moment of the tap.
     */
    interface OnPlanItemClickListener {
        fun onLineItemClicked(lineDetail: PlansItemUiModel.LineDetail, position: Int)
        fun onSearchButtonClicked()
        fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMap)
        fun onGenericMapItemClicked(genericMapBff: PlansItemUiModel.GenericMapBff)
        fun onReloadList()
    }
}
