/*
 * Draws a line name as centered bold text in a filled, stroked box sized to fit that text. Every
 * size is a dp value multiplied by scale and is fixed at construction. The intrinsic width and
 * height are computed once from those sizes, so a view using the intrinsic size gets a box just
 * wide enough for the name.
 */
package fr.galrotec.library.design

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import fr.galrotec.library.design.extension.dpToPx

import kotlin.math.ceil

class DefaultTransportIconDrawable(
    private val lineName: String,
    @ColorInt private val backgroundColor: Int? = null,
    @ColorInt private val textColor: Int? = null,
    scale: Float = 1.0f,
) : Drawable() {

    private val horizontalPadding = (4).dpToPx * scale
    private val nominalHeight = (18).dpToPx * scale
    private val textSize = (12).dpToPx * scale
    private val smallTextSize = (11).dpToPx * scale
    private val strokeWidth = (1).dpToPx * scale

    private val textPaint = Paint().apply {
        color = textColor ?: Color.BLACK
        // The qualified this is needed because inside apply a bare textSize means the Paint's own
        // property. Names longer than 4 characters, such as a 5-character name, drop from 12 dp to
        // 11 dp.
        textSize = if (lineName.length > 4) smallTextSize else this@DefaultTransportIconDrawable.textSize
        isAntiAlias = true
        isFakeBoldText = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    private val borderPaint = Paint().apply {
        color = backgroundColor ?: Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = this@DefaultTransportIconDrawable.strokeWidth
    }

    private val fillPaint = Paint().apply {
        color = backgroundColor ?: Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * Must stay below textPaint because it measures with that paint. For example, 40 px of text at
     * 2x density with 4 dp padding and a 1 dp stroke gives 40 + (8 + 2) * 2 = 60 px.
     */
    private val boxWidth = (textPaint.measureText(lineName) + (horizontalPadding + strokeWidth) * 2).toInt()
    private val boxHeight = ceil(nominalHeight).toInt()

    override fun draw(canvas: Canvas) {
        val rect = Rect(bounds)
        canvas.drawRect(rect, fillPaint)
        canvas.drawRect(rect, borderPaint)

        // The baseline is placed so that the midpoint of ascent (negative) and descent falls on
        // the box center, which centers the glyphs vertically.
        canvas.drawText(
            lineName,
            rect.centerX().toFloat(),
            rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun getIntrinsicWidth(): Int {
        return boxWidth
    }

    override fun getIntrinsicHeight(): Int {
        return boxHeight
    }
}
