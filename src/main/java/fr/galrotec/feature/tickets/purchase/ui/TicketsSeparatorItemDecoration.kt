/*
 * After the base separator decoration draws, draws a full-width line at the top of each attached
 * child, except rows held by the ButtonSpacing or ButtonReadAnotherPass holders. needFullSeparator
 * applies the same exclusion to the base class. Each child's holder type is looked up from its
 * adapter position on every draw.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class TicketsSeparatorItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    /**
     * A null holder, for example when no holder matches the position, is neither excluded type, so
     * it counts as allowed.
     */
    private fun isSeparatorAllowed(view: View, parent: RecyclerView): Boolean {
        val viewHolder = parent.findViewHolderForAdapterPosition(parent.getChildAdapterPosition(view))
        val hasSeparator = viewHolder !is TicketsContentViewHolder.ButtonSpacing &&
            viewHolder !is TicketsContentViewHolder.ButtonReadAnotherPass

        return hasSeparator
    }

    /**
     * This applies the same test as isSeparatorAllowed, so both decisions change together if the
     * excluded holder types change.
     */
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val viewHolder = parent.findViewHolderForAdapterPosition(parent.getChildAdapterPosition(view))
        val isFullSeparator = viewHolder !is TicketsContentViewHolder.ButtonSpacing &&
            viewHolder !is TicketsContentViewHolder.ButtonReadAnotherPass

        return isFullSeparator
    }

    /**
     * Calling super first means these lines are painted over whatever the base decoration draws.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Only children currently attached to the RecyclerView are visited, so off-screen rows
        // never get a line.
        parent.children.count().let { count ->
            (0 until count).forEach {
                parent.getChildAt(it)!!.let { view ->
                    val top = getTopY(view)

                    if (isSeparatorAllowed(view, parent)) {
                        // The line runs from x 0 to the canvas width at the view's top; a top of
                        // 120f draws from (0, 120) to (width, 120).
                        canvas.drawLine(
                            0.toFloat(),
                            top,
                            canvas.width.toFloat(),
                            top,
                            getSeparatorPaint()
                        )
                    }
                }
            }
        }
    }
}
