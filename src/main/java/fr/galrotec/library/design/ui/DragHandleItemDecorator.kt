/*
 * Draws a drag handle centered horizontally and 8dp below the top of the first adapter item, on
 * top of the list content. It is drawn only while adapter position 0 is the first attached child,
 * so the handle scrolls with that item and disappears once it scrolls away.
 */
package fr.galrotec.library.design.ui

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.dpToPx

class DragHandleItemDecorator : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // First child is displayed at the top of the RecyclerView
        val topChild = parent.getChildAt(0).takeIf {
            // An empty RecyclerView has no child to anchor the handle, so nothing is drawn.
            parent.childCount != 0
        } ?: return
        if (parent.getChildAdapterPosition(topChild) != 0) {
            // Only the first item shows the drag handle
            return
        }
        val context = parent.context
        // If the drawable cannot be resolved, drawing is skipped.
        val dragHandle = context.getDrawableCompat(R.drawable.drag_handle) ?: return

        val parentCenterX: Int = parent.width / 2
        // Integer division; with width 1080 and a 48px handle, left is 516 and right is 564.
        val dragHandleHalfWidth: Int = (dragHandle.intrinsicWidth / 2)

        val topMargin = 8.dpToPx
        val topChildTop = topChild.top + topMargin

        val left: Int = parentCenterX - dragHandleHalfWidth
        val top = topChildTop
        val right: Int = parentCenterX + dragHandleHalfWidth
        val bottom: Int = topChildTop + dragHandle.intrinsicHeight
        dragHandle.setBounds(left, top, right, bottom)
        dragHandle.draw(canvas)
    }
}
