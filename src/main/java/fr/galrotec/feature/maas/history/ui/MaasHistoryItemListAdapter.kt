/*
 * Supplies the list diffing rules that this adapter hands to its ItemListAdapter base. History
 * rows are matched by their order reference, while every other pairing falls back to plain
 * equality. Contents count as unchanged only when both items are history rows or both are
 * skeletons, and are equal.
 */
package fr.galrotec.feature.maas.history.ui

import androidx.recyclerview.widget.DiffUtil
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel.Loading.MaasHistorySkeletonUiModel
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel.Success.MaasHistoryItemUiModel
import fr.galrotec.library.design.adapter.ItemListAdapter
import fr.galrotec.library.design.model.ListItemUiModel

/**
 * Adapter for the maas history items.
 */
class MaasHistoryItemListAdapter : ItemListAdapter<ListItemUiModel>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItemUiModel>() {
            override fun areItemsTheSame(
                oldItem: ListItemUiModel,
                newItem: ListItemUiModel
            ): Boolean {
                return if (
                    oldItem is MaasHistoryItemUiModel
                    && newItem is MaasHistoryItemUiModel
                ) {
                    // Two rows with the same reference but different fields count as the same
                    // item, so areContentsTheSame then decides whether to rebind.
                    oldItem.orderReference == newItem.orderReference
                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(
                oldItem: ListItemUiModel,
                newItem: ListItemUiModel
            ): Boolean = when {
                // Any other pairing, including items of mixed types, is reported as changed.
                oldItem is MaasHistoryItemUiModel &&
                    newItem is MaasHistoryItemUiModel -> oldItem == newItem

                oldItem is MaasHistorySkeletonUiModel &&
                    newItem is MaasHistorySkeletonUiModel -> oldItem == newItem

                else -> false
            }
        }
    }
}
