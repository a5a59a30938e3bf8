/*
 * Decides, for each item of a schedules list, whether the divider below it is full width, partial
 * or absent, by looking at the view holder type of the item and of the one after it. It also draws
 * an extra full-width line at the top of any next-stop item that starts a new hour right after
 * another next-stop item. Both kinds of check look up neighbouring holders by adapter position, so
 * a neighbour that is not laid out counts as a different type.
 */
package fr.galrotec.feature.schedules.stoppoint.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration
import fr.galrotec.library.schedules.home.ui.SchedulesItemViewHolder

class SchedulesNextStopSeparatorItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    // True when this item starts a new hour right after another next-stop item
    private fun isNewHourBoundary(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A neighbour that is off screen or not laid out gives a null holder, so the safe cast
        // fails and no hour line is drawn.
        val holder = parent.findViewHolderForAdapterPosition(position) as? SchedulesItemViewHolder.NextStop
        val previousHolder = parent.findViewHolderForAdapterPosition(position - 1) as? SchedulesItemViewHolder
        return previousHolder is SchedulesItemViewHolder.NextStop && holder?.isNewHourOfDay == true
    }

    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val holder = parent.findViewHolderForAdapterPosition(position) as? SchedulesItemViewHolder
        val nextHolder = parent.findViewHolderForAdapterPosition(position + 1) as? SchedulesItemViewHolder

        // Full width at a new-hour break between next stops, after the last next stop of a run
        // (for example before a Section or at the end), under every Section, and after the last
        // loader of a run.
        return (holder is SchedulesItemViewHolder.NextStop &&
                nextHolder is SchedulesItemViewHolder.NextStop &&
                nextHolder.isNewHourOfDay) ||
                (holder is SchedulesItemViewHolder.NextStop &&
                        nextHolder !is SchedulesItemViewHolder.NextStop) ||
                holder is SchedulesItemViewHolder.Section ||
                (holder is SchedulesItemViewHolder.StopPointLoader &&
                        nextHolder !is SchedulesItemViewHolder.StopPointLoader)
    }

    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val holder = parent.findViewHolderForAdapterPosition(position) as? SchedulesItemViewHolder
        val nextHolder = parent.findViewHolderForAdapterPosition(position + 1) as? SchedulesItemViewHolder

        // Partial inside runs of the same kind: between two next stops in the same hour, or
        // between two loaders.
        return (holder is SchedulesItemViewHolder.NextStop &&
                nextHolder is SchedulesItemViewHolder.NextStop &&
                !nextHolder.isNewHourOfDay) ||
                (holder is SchedulesItemViewHolder.StopPointLoader &&
                        nextHolder is SchedulesItemViewHolder.StopPointLoader)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        parent.children.forEach { view ->
            val position = view.top.toFloat()
            // The line is drawn at the item's top edge with the base class's separatorPaint, over
            // anything drawn earlier.
            if (isNewHourBoundary(view, parent)) {
                canvas.drawLine(
                    0f,
                    position,
                    canvas.width.toFloat(),
                    position,
                    separatorPaint
                )
            }
        }
    }
}
