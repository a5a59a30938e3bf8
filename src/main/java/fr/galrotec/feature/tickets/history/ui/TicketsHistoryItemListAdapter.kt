/*
 * Supplies the diff rules the list adapter uses to match old and new rows, which may be ticket
 * history items, skeleton placeholders or other list items.
 */
package fr.galrotec.feature.tickets.history.ui

import androidx.recyclerview.widget.DiffUtil
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.model.TicketsHistorySkeletonUiModel
import fr.galrotec.library.design.adapter.ItemListAdapter
import fr.galrotec.library.design.model.ListItemUiModel

class TicketsHistoryItemListAdapter : ItemListAdapter<ListItemUiModel>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItemUiModel>() {

            // Two ticket items are the same row when their contractHistoryDomain values are equal,
            // so a change in other fields updates that row in place; any other pair is matched by
            // full equality.
            override fun areItemsTheSame(oldItem: ListItemUiModel, newItem: ListItemUiModel) =
                when {
                    oldItem is TicketsHistoryItemUiModel && newItem is TicketsHistoryItemUiModel ->
                        oldItem.contractHistoryDomain == newItem.contractHistoryDomain
                    else -> oldItem == newItem
                }

            override fun areContentsTheSame(oldItem: ListItemUiModel, newItem: ListItemUiModel) =
                when {
                    oldItem is TicketsHistoryItemUiModel && newItem is TicketsHistoryItemUiModel ->
                        oldItem == newItem
                    oldItem is TicketsHistorySkeletonUiModel && newItem is TicketsHistorySkeletonUiModel ->
                        oldItem == newItem
                    else -> false
                }
        }
    }
}
