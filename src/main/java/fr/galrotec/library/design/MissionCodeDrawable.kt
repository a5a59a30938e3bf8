/*
 * Draws a short code as centered text inside a gray outlined box of a fixed 28 by 12 dp, using the
 * text color and optional typeface given at construction.
 */
package fr.galrotec.library.design

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.dpToPxF

class MissionCodeDrawable(
    private val code: String,
    typeface: Typeface? = null,
    @ColorInt private val color: Int = Color.GRAY,
): Drawable() {
    private val textPaint = Paint().apply {
        color = this@MissionCodeDrawable.color
        textSize = (9).dpToPxF
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        this.typeface = typeface
        isAntiAlias = true
    }

    private val textBounds = Rect()

    /**
     * Built once from the intrinsic size at construction, and draw uses it instead of the bounds
     * set on the drawable, so the box is always drawn at the origin at 28 by 12 dp.
     */
    private val bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)

    private val borderPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, borderPaint)

        // Measures the real glyph box on each draw. Subtracting its exact center from half the
        // height centers the visible glyphs: for a 12 px box with glyphs spanning -7 to 0, the
        // baseline is 6 + 3.5 = 9.5.
        textPaint.getTextBounds(code, 0, code.length, textBounds)
        canvas.drawText(
            code,
            intrinsicWidth * 0.5f,
            intrinsicHeight * 0.5f - textBounds.exactCenterY(),
            textPaint,
        )
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        return (12).dpToPx
    }

    override fun getIntrinsicWidth(): Int {
        return (28).dpToPx
    }
}
