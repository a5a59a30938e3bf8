/*
 * Decides per row whether the separator below it is full width or partial, and draws an extra line
 * across the top of the first next-stop row of a new hour. Every check looks at the view holder
 * types of a row and its neighbour rather than at adapter data. A neighbour without a laid-out
 * holder yields null and counts as not being a NextStop or a loader.
 */
package fr.galrotec.feature.transit.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class TransitNextStopSeparatorItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    /**
     * Example: rows 4 and 5 are both NextStop and row 5 has isNewHourOfDay set, so this is true
     * for row 5. If row 4 were a Section, it would be false.
     */
    private fun isFirstOfNewHourOfDay(view: View, parent: RecyclerView): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val holder = parent.findViewHolderForAdapterPosition(adapterPosition)
        val previousHolder = parent.findViewHolderForAdapterPosition((adapterPosition - 1))

        return previousHolder is TransitItemViewHolder.NextStop
                && holder is TransitItemViewHolder.NextStop
                && holder.isNewHourOfDay
    }

    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val holder = parent.findViewHolderForAdapterPosition(adapterPosition)
        val nextHolder = parent.findViewHolderForAdapterPosition(adapterPosition + 1)

        // Example: NextStop at 7 followed by a NextStop that starts a new hour gives full.
        // NextStop followed by a Button, or by an off-screen row, also gives full, as does a
        // loader followed by a non-loader.
        return (holder is TransitItemViewHolder.NextStop
                && nextHolder is TransitItemViewHolder.NextStop
                && nextHolder.isNewHourOfDay)
                || (holder is TransitItemViewHolder.NextStop && nextHolder !is TransitItemViewHolder.NextStop)
                || holder is TransitItemViewHolder.Section
                || (holder is TransitItemViewHolder.TransitLoader && nextHolder !is TransitItemViewHolder.TransitLoader)
    }

    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val holder = parent.findViewHolderForAdapterPosition(adapterPosition)
        val nextHolder = parent.findViewHolderForAdapterPosition(adapterPosition + 1)

        // These are the exact complements of the NextStop and loader cases in needFullSeparator.
        // Each NextStop or TransitLoader row gets exactly one of the two separator kinds.
        return (holder is TransitItemViewHolder.NextStop
                && nextHolder is TransitItemViewHolder.NextStop
                && !nextHolder.isNewHourOfDay)
                || (holder is TransitItemViewHolder.TransitLoader && nextHolder is TransitItemViewHolder.TransitLoader)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The base drawing runs first, so the hour line below is painted over it.
        super.onDrawOver(canvas, parent, state)

        parent.children.forEach {
            // draw a horizontal line above the first item of a new hour of day
            val transform = it.top.toFloat()
            // The line uses the base class separatorPaint and spans the full canvas width at the
            // child's top edge.
            if (isFirstOfNewHourOfDay(it, parent)) canvas.drawLine(0f, transform, canvas.width.toFloat(), transform, separatorPaint)
        }
    }

}
