/*
 * Turns a list of TrafficSearchUiItem into RecyclerView rows. getItemViewType maps each item
 * subtype to an enum index, and onCreateViewHolder maps that index back to one of four holders.
 * onBindViewHolder then passes the item to that holder's bindView. ListAdapter diffs each
 * submitted list against the previous one with ItemDiffCallback. Only line holders receive the
 * click listener.
 */
package fr.galrotec.feature.traffic.ui.search

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import fr.galrotec.feature.traffic.model.TrafficSearchUiItem
import fr.galrotec.library.design.adapter.Unbindable

class TrafficSearchAdapter(
    private val listener: TrafficSearchLineHolder.Listener
) : ListAdapter<TrafficSearchUiItem, TrafficSearchHolder>(ItemDiffCallback) {
    override fun onBindViewHolder(holder: TrafficSearchHolder, position: Int) {
        holder.bindView(getItem(position))
    }

    /**
     * Each index here must match the one getItemViewType returns; an unmatched index throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrafficSearchHolder =
        when (viewType) {
            ViewType.SECTION.index -> TrafficSearchSectionHolder(parent)
            ViewType.LINE.index -> TrafficSearchLineHolder(parent, listener)
            ViewType.LOADING_SECTION.index -> TrafficSearchLoadingSectionHolder(parent)
            ViewType.LOADING_LINE.index -> TrafficSearchLoadingLineHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }

    /**
     * Holders that implement Unbindable release their bound state after the default recycling.
     */
    override fun onViewRecycled(holder: TrafficSearchHolder) {
        super.onViewRecycled(holder)
        if (holder is Unbindable) {
            holder.unbind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The when has no else, so any new kind of item needs its own branch here.
        return when (item) {
            is TrafficSearchUiItem.Section -> ViewType.SECTION.index
            is TrafficSearchUiItem.Line -> ViewType.LINE.index
            is TrafficSearchUiItem.LoadingSection -> ViewType.LOADING_SECTION.index
            is TrafficSearchUiItem.LoadingLine -> ViewType.LOADING_LINE.index
        }
    }

    private object ItemDiffCallback : DiffUtil.ItemCallback<TrafficSearchUiItem>() {
        /**
         * Equal ids mean the same row, so DiffUtil can move or update it instead of removing and
         * inserting it.
         */
        override fun areItemsTheSame(
            oldItem: TrafficSearchUiItem,
            newItem: TrafficSearchUiItem,
        ): Boolean =
            oldItem.id == newItem.id

        /**
         * Uses the item's equals, so any difference it detects causes the row to be rebound.
         */
        override fun areContentsTheSame(
            oldItem: TrafficSearchUiItem,
            newItem: TrafficSearchUiItem,
        ): Boolean =
            oldItem == newItem
    }

    private enum class ViewType {
        SECTION,
        LINE,
        LOADING_SECTION,
        LOADING_LINE,
        ;

        /**
         * The index is the ordinal, so reordering the entries renumbers the view types.
         */
        val index: Int = ordinal
    }
}
