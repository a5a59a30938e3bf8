/*
 * Draws the separators between rows of the stop-point schedule list. For each row, the two
 * overrides pick a full or partial separator by checking the view holder types of that row and the
 * row below it. onDrawOver then adds a full-width line at the top of each NextStop row that
 * follows another NextStop and starts a new hour of day. A row whose holder is not laid out gives
 * null, which fails every `is` check below.
 */
package fr.bramero.feature.schedules.stoppoint.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.bramero.library.design.adapter.SeparatorItemDecoration
import fr.bramero.library.schedules.home.ui.SchedulesItemViewHolder

class SchedulesNextStopSeparatorItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    /**
     * @return `true` for the first [SchedulesItemViewHolder.NextStop] item of each hour of day
     **/
    private fun isNewHourOfDayStart(view: View, parent: RecyclerView): Boolean {
        val currentPosition = parent.getChildAdapterPosition(view)
        val currentViewHolder = parent.findViewHolderForAdapterPosition(currentPosition)
        val previousViewHolder = parent.findViewHolderForAdapterPosition(currentPosition - 1)

        // Requiring a NextStop above keeps the first NextStop after a Section or loader from
        // getting this extra line.
        return previousViewHolder is SchedulesItemViewHolder.NextStop
                && currentViewHolder is SchedulesItemViewHolder.NextStop
                && currentViewHolder.isNewHourOfDay()
    }

    /**
     * Full separator below a NextStop whose next row opens a new hour or is not a NextStop
     * (including the last row, where the next holder is null), below every Section, and below the
     * last of a run of StopPointLoader rows.
     */
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val currentPosition = parent.getChildAdapterPosition(view)
        val currentViewHolder = parent.findViewHolderForAdapterPosition(currentPosition)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(currentPosition + 1)

        return currentViewHolder is SchedulesItemViewHolder.NextStop && nextViewHolder is SchedulesItemViewHolder.NextStop && nextViewHolder.isNewHourOfDay()
                || currentViewHolder is SchedulesItemViewHolder.NextStop && nextViewHolder !is SchedulesItemViewHolder.NextStop
                || currentViewHolder is SchedulesItemViewHolder.Section
                || currentViewHolder is SchedulesItemViewHolder.StopPointLoader && nextViewHolder !is SchedulesItemViewHolder.StopPointLoader
    }

    /**
     * Partial separators go inside runs: between two NextStop rows of the same hour and between
     * two consecutive loaders. A NextStop/NextStop pair gets exactly one of full or partial,
     * decided by isNewHourOfDay on the lower row.
     */
    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val currentPosition = parent.getChildAdapterPosition(view)
        val currentViewHolder = parent.findViewHolderForAdapterPosition(currentPosition)
        val nextViewHolder = parent.findViewHolderForAdapterPosition(currentPosition + 1)

        return currentViewHolder is SchedulesItemViewHolder.NextStop && nextViewHolder is SchedulesItemViewHolder.NextStop && !nextViewHolder.isNewHourOfDay()
                || currentViewHolder is SchedulesItemViewHolder.StopPointLoader && nextViewHolder is SchedulesItemViewHolder.StopPointLoader
    }

    /**
     * Runs after the base class has drawn, checking only attached children. Example: a child whose
     * top is 240 that starts a new hour gets a line from (0, 240) to (canvas width, 240), drawn
     * with the superclass's separatorPaint.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val childCount = parent.children.count()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = child.top.toFloat()

            if (isNewHourOfDayStart(child, parent)) {
                canvas.drawLine(0.0f, position, canvas.width.toFloat(), position, separatorPaint)
            }
        }
    }
}
