package fr.galrotec.library.design.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getThemeColorCompat

/**
 * Draws one rounded background, in the theme's surface colour, behind all the visible items, so
 * the list reads as a single card.
 */
class RoundedBackgroundDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An empty list draws nothing.
        if (parent.childCount == 0) return
        val firstChild = parent.getChildAt(0)
        val lastChild = parent.getChildAt(parent.childCount - 1)

        paint.color = parent.context.getThemeColorCompat(R.attr.colorSurface)
        rect.set(
            parent.paddingLeft.toFloat(),
            firstChild.top + firstChild.translationY,
            (parent.width - parent.paddingRight).toFloat(),
            lastChild.bottom + lastChild.translationY,
        )
        val radius = CORNER_RADIUS_DP.dpToPx.toFloat()
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    private companion object {
        const val CORNER_RADIUS_DP = 8
    }
}
