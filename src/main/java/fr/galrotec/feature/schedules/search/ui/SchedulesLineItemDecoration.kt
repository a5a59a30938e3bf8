/*
 * Picks separators for the line list by comparing the holder type at a row with the holder type at
 * the next row. A full separator follows a category unless another category comes next. It also
 * follows a line detail that is followed by a category or by nothing. A partial separator sits
 * between two line details. For example, with rows Category, LineDetail, LineDetail, Category, the
 * separators are full, partial, full, full.
 */
package fr.galrotec.feature.schedules.search.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

internal class SchedulesLineItemDecoration(context: Context) :
    SeparatorItemDecoration(context) {

    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a row
        // at the edge of the visible area can be treated like the end of the list.
        val position = parent.getChildAdapterPosition(view)
        val currentViewHolder = parent.findViewHolderForAdapterPosition(position)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(position + 1)

        return (currentViewHolder is SchedulesLineItemViewHolder.LineDetail &&
                nextViewHolder is SchedulesLineItemViewHolder.Category) ||
                (currentViewHolder is SchedulesLineItemViewHolder.Category && nextViewHolder !is SchedulesLineItemViewHolder.Category) ||
                (currentViewHolder is SchedulesLineItemViewHolder.LineDetail && nextViewHolder == null)
    }

    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val currentViewHolder = parent.findViewHolderForAdapterPosition(position)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(position + 1)

        return currentViewHolder is SchedulesLineItemViewHolder.LineDetail && nextViewHolder is SchedulesLineItemViewHolder.LineDetail
    }
}
