/*
 * Draws a thin light grey separator under each attached row, on top of the row content. Subclasses
 * choose for each row between a line inset on both sides, a full-width line or no line. The inset
 * check wins when both return true, and by default every row gets a full-width line.
 */
package fr.galrotec.library.design.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPxF

open class SeparatorItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    protected val separatorPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.light_grey)
        strokeWidth = 1.dpToPxF
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.children.count()) {
            val view: View = parent.getChildAt(index)
            val bottomY: Float = getBottomY(view)
            when {
                needPartialSeparator(view, parent) -> {
                    // The line is inset by HORIZONTAL_MARGIN at both ends. With a 48 px margin on
                    // a 1080 px canvas, it runs from 48 to 1032.
                    val endX = canvas.width - HORIZONTAL_MARGIN
                    canvas.drawLine(HORIZONTAL_MARGIN, bottomY, endX, bottomY, separatorPaint)
                }

                needFullSeparator(view, parent) ->
                    canvas.drawLine(0f, bottomY, canvas.width.toFloat(), bottomY, separatorPaint)

                else -> Unit
            }
        }
    }

    protected open fun needFullSeparator(view: View, parent: RecyclerView): Boolean = true
    protected open fun needPartialSeparator(view: View, parent: RecyclerView): Boolean = false

    protected fun getTopY(view: View): Float = view.top + view.translationY + 0.5f * separatorPaint.strokeWidth
    /**
     * Half the stroke width is added because a line is centred on its y. With a bottom of 100 and
     * a 3 px stroke, the line covers 100 to 103, just below the row. Adding translationY keeps the
     * line with a row that is moving.
     */
    protected fun getBottomY(view: View): Float = view.bottom + view.translationY + 0.5f * separatorPaint.strokeWidth

    companion object {
        val HORIZONTAL_MARGIN: Float = 16.dpToPxF
    }
}
