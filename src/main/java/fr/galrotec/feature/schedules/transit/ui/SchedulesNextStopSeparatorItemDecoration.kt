/*
 * Chooses the separator that the SeparatorItemDecoration base class draws under each schedules
 * row, based on the view-holder type of that row and of the row after it. It also draws an extra
 * line across the top of each next-stop row that starts a new hour, on top of the item views. Both
 * checks look up the neighbouring rows through RecyclerView.findViewHolderForAdapterPosition. That
 * lookup returns null for rows that are not laid out, so a missing neighbour never passes an `is`
 * check.
 */
package fr.galrotec.feature.schedules.transit.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration
import fr.galrotec.library.schedules.home.ui.SchedulesItemViewHolder

class SchedulesNextStopSeparatorItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    /**
     * Partial when a next-stop row is followed by another next-stop row in the same hour, or when
     * a loader row is followed by another loader row. Because && binds tighter than ||, the return
     * expression is these two alternatives.
     */
    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(position)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(position + 1)
        return viewHolder is SchedulesItemViewHolder.NextStop &&
                nextViewHolder is SchedulesItemViewHolder.NextStop &&
                !nextViewHolder.isNewHourOfDay
                || viewHolder is SchedulesItemViewHolder.TransitLoader &&
                nextViewHolder is SchedulesItemViewHolder.TransitLoader
    }

    /**
     * Full in four cases: a next-stop row followed by one that starts a new hour; a next-stop row
     * followed by any other type or by no laid-out row; every Section row; and a loader row
     * followed by a non-loader row. For example, the last next-stop row before a Section gets a
     * full separator.
     */
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(position)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(position + 1)
        return viewHolder is SchedulesItemViewHolder.NextStop &&
                nextViewHolder is SchedulesItemViewHolder.NextStop &&
                nextViewHolder.isNewHourOfDay
                || viewHolder is SchedulesItemViewHolder.NextStop &&
                nextViewHolder !is SchedulesItemViewHolder.NextStop
                || viewHolder is SchedulesItemViewHolder.Section
                || viewHolder is SchedulesItemViewHolder.TransitLoader &&
                nextViewHolder !is SchedulesItemViewHolder.TransitLoader
    }

    /**
     * Looks backwards instead of forwards: true only when the previous row is a next-stop row and
     * this row is a next-stop row that starts a new hour.
     */
    private fun isNewHourBoundary(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(position)
        val previousViewHolder = parent.findViewHolderForAdapterPosition(position - 1)
        return previousViewHolder is SchedulesItemViewHolder.NextStop &&
                viewHolder is SchedulesItemViewHolder.NextStop &&
                viewHolder.isNewHourOfDay
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The base drawing runs first, so the hour lines drawn below end up on top of it.
        super.onDrawOver(canvas, parent, state)

        // Draw the new-hour separators on top of the item views.
        for (index in 0 until parent.children.count()) {
            val view = parent.getChildAt(index)
            // The line is drawn at the child's top edge and across the whole canvas width, using
            // the base class's separatorPaint.
            val transitionY = view.top.toFloat()
            if (isNewHourBoundary(view, parent)) {
                canvas.drawLine(0F, transitionY, canvas.width.toFloat(), transitionY, separatorPaint)
            }
        }
    }
}
