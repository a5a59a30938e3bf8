/*
 * Chooses the separator drawn below each line-detail row by comparing that row's view holder with
 * the holder at the next adapter position. Full separators mark section boundaries and follow the
 * last station. Partial separators go only between consecutive stations.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesLineDetailItemViewHolder.PlanPreview
import fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesLineDetailItemViewHolder.PlanUnavailable
import fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesLineDetailItemViewHolder.SectionTitle
import fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesLineDetailItemViewHolder.Station
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class SchedulesLineDetailItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val itemPosition = parent.getChildAdapterPosition(view)

        val currentViewHolder = parent.findViewHolderForAdapterPosition(itemPosition)
        // Returns null when the next position is past the end of the list or has no laid-out
        // holder, so a trailing station gets a full separator.
        val nextViewHolder = parent.findViewHolderForAdapterPosition(itemPosition + 1)

        return currentViewHolder is SectionTitle && nextViewHolder is Station ||
                currentViewHolder is PlanPreview && nextViewHolder is SectionTitle ||
                currentViewHolder is PlanUnavailable && nextViewHolder is SectionTitle ||
                currentViewHolder is Station && nextViewHolder == null
    }

    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val itemPosition = parent.getChildAdapterPosition(view)

        val currentViewHolder = parent.findViewHolderForAdapterPosition(itemPosition)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(itemPosition + 1)

        // Any pair not matched here or in needFullSeparator gets no separator from this class.
        return currentViewHolder is Station && nextViewHolder is Station
    }
}
