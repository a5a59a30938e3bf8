/*
 * Draws the schedule list's separators over a RecyclerView. For each attached row it looks at the
 * type of that row's view holder and of its neighbours' holders. The base SeparatorItemDecoration
 * asks needFullSeparator and needPartialSeparator for each view. After calling the base,
 * onDrawOver adds an inset line between consecutive Transit or TransitLoader rows, and a
 * full-width line above the first row of a StopArea, StopAreaLoader or FacilityBusiness run.
 * Neighbours are found only among laid-out holders, so an off-screen neighbour counts as no
 * neighbour.
 */
package fr.galrotec.library.schedules.home.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.library.design.adapter.SeparatorItemDecoration
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.design.extension.isRightToLeft

class SchedulesSeparatorItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    // <editor-fold desc="Private methods">
    private fun isTransitPair(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(position)
        // findViewHolderForAdapterPosition gives null for a position with no attached holder, so a
        // row at the end of the list or at the bottom edge of the screen never starts a pair.
        val nextViewHolder = parent.findViewHolderForAdapterPosition(position + 1)

        return (viewHolder is SchedulesItemViewHolder.Transit<*> &&
                nextViewHolder is SchedulesItemViewHolder.Transit<*>) ||
                (viewHolder is SchedulesItemViewHolder.TransitLoader &&
                        nextViewHolder is SchedulesItemViewHolder.TransitLoader)
    }

    private fun isStopGroupStart(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(position)
        // At position 0, or when the row above is not attached, the previous holder is null, so a
        // matching row there always counts as the start of a group.
        val previousViewHolder = parent.findViewHolderForAdapterPosition(position - 1)

        return (viewHolder is SchedulesItemViewHolder.StopArea &&
                previousViewHolder !is SchedulesItemViewHolder.StopArea) ||
                (viewHolder is SchedulesItemViewHolder.StopAreaLoader &&
                        previousViewHolder !is SchedulesItemViewHolder.StopAreaLoader) ||
                (viewHolder is SchedulesItemViewHolder.FacilityBusiness &&
                        previousViewHolder !is SchedulesItemViewHolder.FacilityBusiness)
    }
    // </editor-fold>

    // <editor-fold desc="SeparatorItemDecoration">
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(position)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(position + 1)

        // A row gets a full separator in these cases: it sits before a StopArea, it ends a run of
        // Transit, TransitLoader or Facility rows, or it has no attached successor and is not a
        // Button, EmptyState or BannerAd.
        return (viewHolder !is SchedulesItemViewHolder.StopArea &&
                nextViewHolder is SchedulesItemViewHolder.StopArea) ||
                (viewHolder is SchedulesItemViewHolder.Transit<*> &&
                        nextViewHolder !is SchedulesItemViewHolder.Transit<*>) ||
                (viewHolder is SchedulesItemViewHolder.TransitLoader &&
                        nextViewHolder !is SchedulesItemViewHolder.TransitLoader) ||
                (viewHolder !is SchedulesItemViewHolder.Button &&
                        viewHolder !is SchedulesItemViewHolder.EmptyState &&
                        viewHolder !is SchedulesItemViewHolder.BannerAd &&
                        nextViewHolder == null) ||
                (viewHolder is SchedulesItemViewHolder.Facility &&
                        nextViewHolder !is SchedulesItemViewHolder.Facility)
    }

    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(position)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(position + 1)

        // A partial separator goes only between two Facility rows or between two FacilityBusiness
        // rows; a Facility row before any other row is handled by needFullSeparator instead.
        return (viewHolder is SchedulesItemViewHolder.Facility &&
                nextViewHolder is SchedulesItemViewHolder.Facility) ||
                (viewHolder is SchedulesItemViewHolder.FacilityBusiness &&
                        nextViewHolder is SchedulesItemViewHolder.FacilityBusiness)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The base decoration draws first, so the lines added below are painted over its
        // separators.
        super.onDrawOver(canvas, parent, state)

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)

            // Because of the else-if, a row that begins a transit pair gets only the line below
            // it, never the group line above it.
            if (isTransitPair(child, parent)) {
                // Draw the separator line below the view
                val bottomY = getBottomY(child)
                val startX: Float
                val endX: Float
                // In left-to-right layout the line starts listIndent from the left edge and stops
                // HORIZONTAL_MARGIN short of the right edge; right-to-left swaps the two. With a
                // canvas 1080 wide and a listIndent of 219, a left-to-right line runs from 219 to
                // 1080 minus HORIZONTAL_MARGIN.
                if (child.isRightToLeft()) {
                    startX = HORIZONTAL_MARGIN
                    endX = listIndent
                } else {
                    startX = listIndent
                    endX = HORIZONTAL_MARGIN
                }
                canvas.drawLine(startX, bottomY, canvas.width - endX, bottomY, separatorPaint)
            } else if (isStopGroupStart(child, parent)) {
                // Draw the full separator line above the view
                val topY = getTopY(child)
                canvas.drawLine(0f, topY, canvas.width.toFloat(), topY, separatorPaint)
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Internal">
    companion object {
        // <editor-fold desc="Visual parameters">
        private val listIndent = 73.dpToPxF
        // </editor-fold>
    }
    // </editor-fold>
}
