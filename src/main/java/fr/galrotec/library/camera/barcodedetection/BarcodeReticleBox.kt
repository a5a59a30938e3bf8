/*
 * Draws a scanning overlay: a tinted layer over the whole view with a centered rectangle cut out
 * of it, sized by the boxWidth and boxHeight dimension resources.
 */
package fr.galrotec.library.camera.barcodedetection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import fr.galrotec.library.camera.R

class BarcodeReticleBox(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.barcode_reticle_background)
    }

    /**
     * The CLEAR transfer mode writes transparent pixels, so drawing with this paint erases what is
     * already on the canvas.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.FILL
    }

    private val boxWidth =
        context.resources.getDimensionPixelSize(R.dimen.barcode_reticle_box_width)
    private val boxHeight =
        context.resources.getDimensionPixelSize(R.dimen.barcode_reticle_box_height)
    private var boxRect = RectF()

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // Clear a centered box out of the background
        val x = width / 2
        val y = height / 2
        // Edges use integer halves. A 1080-pixel-wide view with a 600-pixel box gives x = 540,
        // left 240 and right 840; an odd box size loses one pixel.
        val boxRect = boxRect.apply {
            set(
                (x - boxWidth / 2).toFloat(),
                (y - boxHeight / 2).toFloat(),
                (x + boxWidth / 2).toFloat(),
                (y + boxHeight / 2).toFloat()
            )
        }
        canvas.drawRect(boxRect, clearPaint)
    }
}
