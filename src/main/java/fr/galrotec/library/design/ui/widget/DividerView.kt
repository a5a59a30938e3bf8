/*
 * Draws a single straight line, solid or dashed, across the middle of the view, set up once from
 * XML attributes at construction. The init block reads gap, length, thickness, color and
 * orientation and builds one stroke Paint with a dash effect. onDraw reuses that Paint on every
 * draw and picks horizontal or vertical from the stored orientation.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import fr.galrotec.library.design.R

class DividerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var orientation: Int = ORIENTATION_HORIZONTAL

    private val paint: Paint

    companion object {
        var ORIENTATION_HORIZONTAL: Int = 0
        var ORIENTATION_VERTICAL: Int = 1
    }

    init {
        var dashGap = 0
        var dashLength = 0
        var dashThickness = 0f

        @ColorInt
        var color = Color.BLACK

        // Attributes left unset fall back to zero sizes, black and horizontal; recycle sits in
        // finally so the typed array is released even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DividerView,
            0, 0
        ).apply {
            try {
                dashGap = getDimensionPixelSize(R.styleable.DividerView_dashGap, 0)
                dashLength = getDimensionPixelSize(R.styleable.DividerView_dashLength, 0)
                dashThickness = getDimension(R.styleable.DividerView_dashThickness, 0f)
                color = getColor(R.styleable.DividerView_color, Color.BLACK)
                orientation = getInt(R.styleable.DividerView_orientation, ORIENTATION_HORIZONTAL)
            } finally {
                recycle()
            }
        }

        if (dashGap > 0) {
            // Required to make the dashPathEffect visible:
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        paint = Paint().apply {
            isAntiAlias = true
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = dashThickness
            pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Only the value 0 selects horizontal; any other stored value draws the vertical line.
        when (orientation) {
            ORIENTATION_HORIZONTAL -> {
                // The stroke is centered on this y, so with height 10 and thickness 2 the line
                // covers y 4 to 6.
                val centerHeight: Float = height * 0.5f
                canvas.drawLine(0f, centerHeight, width.toFloat(), centerHeight, paint)
            }
            else -> {
                val centerWidth: Float = width * 0.5f
                canvas.drawLine(centerWidth, 0f, centerWidth, height.toFloat(), paint)
            }
        }
    }
}
