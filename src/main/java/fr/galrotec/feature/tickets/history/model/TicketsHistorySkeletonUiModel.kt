/*
 * Describes a non-clickable placeholder row for the tickets history list, pairing two raw
 * resources with the skeleton layout and its own view holder type.
 */
package fr.galrotec.feature.tickets.history.model

import android.view.View

import androidx.annotation.RawRes

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.ui.viewholder.TicketsHistoryItemSkeletonViewHolder
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.model.ListItemUiModel

data class TicketsHistorySkeletonUiModel(
    @RawRes val skeletonLeftResId: Int,
    @RawRes val skeletonRightResId: Int,
) : ListItemUiModel {
    override val layoutResId: Int
        get() = R.layout.history_item_skeleton
    override val isClickable: Boolean
        get() = false

    /**
     * Each call builds a new holder around the given item view, so holders are never shared
     * between rows.
     */
    override fun createViewHolder(itemView: View): ViewHolder<*> = TicketsHistoryItemSkeletonViewHolder(itemView)
}
