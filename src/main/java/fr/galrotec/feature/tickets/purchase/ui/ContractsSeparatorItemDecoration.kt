/*
 * Draws separator lines over each visible row of a RecyclerView. Every row gets a line at its top
 * edge, and the list gets an extra line at its bottom edge. The first row's top line and the
 * bottom edge line span the full canvas width, while lines between rows are inset.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.content.Context
import android.graphics.Canvas
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration
import fr.galrotec.library.design.extension.dpToPxF

class ContractsSeparatorItemDecoration(context: Context) : SeparatorItemDecoration(context) {

  /**
   * Horizontal inset for lines between rows, as 16 dp converted to pixels and applied on both
   * ends.
   */
  private val insetPx = 16.dpToPxF

  private fun drawFullWidthLine(canvas: Canvas, y: Float) {
    canvas.drawLine(0f, y, canvas.width.toFloat(), y, separatorPaint)
  }

  private fun drawInsetLine(canvas: Canvas, y: Float) {
    canvas.drawLine(insetPx, y, canvas.width - insetPx, y, separatorPaint)
  }

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // The index counts only the children currently attached, so "first" and "last" mean the first
    // and last visible rows.
    parent.children.forEachIndexed { index, view ->
      val topY = view.getTopY()
      when (index) {
        0 -> {
          drawFullWidthLine(canvas, topY)
          // When one child is shown, the `0` branch matches first and the last-row branch never
          // runs, so the bottom line is drawn here.
          if (parent.childCount == 1) drawFullWidthLine(canvas, view.getBottomY() - 2)
        }

        parent.childCount - 1 -> {
          drawInsetLine(canvas, topY)
          drawFullWidthLine(canvas, view.getBottomY() - 2)
        }

        else -> drawInsetLine(canvas, topY)
      }
    }
  }
}
