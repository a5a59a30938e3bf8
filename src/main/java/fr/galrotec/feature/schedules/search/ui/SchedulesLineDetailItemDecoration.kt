/*
 * Picks which kind of separator the base SeparatorItemDecoration draws under each row. Each check
 * compares the view-holder type of the row with the type of the row at the next adapter position.
 * Full separators mark section boundaries and follow the last station, and partial separators only
 * go between two consecutive stations.
 */
package fr.galrotec.feature.schedules.search.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.schedules.search.ui.SchedulesLineDetailItemViewHolder.PlanPreview
import fr.galrotec.feature.schedules.search.ui.SchedulesLineDetailItemViewHolder.PlanUnavailable
import fr.galrotec.feature.schedules.search.ui.SchedulesLineDetailItemViewHolder.SectionTitle
import fr.galrotec.feature.schedules.search.ui.SchedulesLineDetailItemViewHolder.Station
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

@StabilityInferred(parameters = 1)
class SchedulesLineDetailItemDecoration(context: Context) : SeparatorItemDecoration(context) {
    override fun needFullSeparator(
        view: View,
        recyclerView: RecyclerView
    ): Boolean {
        // findViewHolderForAdapterPosition returns null when no laid-out holder exists at that
        // position, for example after the last item.
        val childPosition = recyclerView.getChildAdapterPosition(view)
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(childPosition)
        val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(childPosition + 1)

        // For example, a SectionTitle followed by a Station gets a full separator, and a Station
        // with no holder after it (the end of the list) also gets one.
        return viewHolder is SectionTitle && nextViewHolder is Station ||
            viewHolder is PlanPreview && nextViewHolder is SectionTitle ||
            viewHolder is PlanUnavailable && nextViewHolder is SectionTitle ||
            viewHolder is Station && nextViewHolder == null
    }

    override fun needPartialSeparator(
        view: View,
        recyclerView: RecyclerView
    ): Boolean {
        val childPosition = recyclerView.getChildAdapterPosition(view)
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(childPosition)
        val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(childPosition + 1)

        // For example, three consecutive stations get partial separators under the first two,
        // while the last station falls to the full-separator rule.
        return viewHolder is Station && nextViewHolder is Station
    }
}
