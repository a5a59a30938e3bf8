package fr.galrotec.library.design.ui.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.tintDrawable

/**
 * A span which draws a vertically centered drawable inside a text. Can be animated if the
 * drawable supports it, e.g [AnimatedVectorDrawable]
 */
@Suppress("LeakingThis")
class CenteredImageSpan : ReplacementSpan {

    @Px
    private var width = 0

    @Px
    private var height = 0

    private val strokePaint = Paint()
    private var drawable: Drawable? = null

    /**
     * Construct an new [CenteredImageSpan] using the provided drawable resource. [width] and
     * [height] can be provided, otherwise intrinsic measures are taken instead. dp value is not
     * supported. You can set a [tintColor] for the drawable, keeping its alpha channel.
     *
     */
    @Suppress("LeakingThis")
    constructor(
        context: Context,
        @DrawableRes drawableId: Int,
        @Px width: Int? = null,
        @Px height: Int? = null,
        @ColorInt tintColor: Int? = null
    ) {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.RED
        strokePaint.strokeWidth = 1.dpToPxF

        // If this returns null, width and height stay 0: nothing is drawn and getSize returns 0.
        val drawableCompat = context.getDrawableCompat(drawableId)
        drawableCompat?.let { drawable ->
            val iW = width ?: drawable.intrinsicWidth
            val iH = height ?: drawable.intrinsicHeight
            drawable.setBounds(0, 0, iW, iH)
            this.width = iW
            this.height = iH

            tintColor?.let { tintColor -> drawable.tintDrawable(tintColor) }
        }
        this.drawable = drawableCompat
    }

    /**
     * Construct an new [CenteredImageSpan] using the provided [Drawable]. [width] and [height] can
     * be provided, otherwise intrinsic measures are taken instead. dp value is not supported. You
     * can set a [tintColor] for the drawable, keeping its alpha channel.
     *
     */
    @Suppress("LeakingThis")
    constructor(
        drawable: Drawable,
        @Px width: Int? = null,
        @Px height: Int? = null,
        @ColorInt tintColor: Int? = null
    ) {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.RED
        strokePaint.strokeWidth = 1.dpToPxF

        val iW = width ?: drawable.intrinsicWidth
        val iH = height ?: drawable.intrinsicHeight
        drawable.setBounds(0, 0, iW, iH)
        this.width = iW
        this.height = iH

        tintColor?.let { tintColor -> drawable.tintDrawable(tintColor) }

        this.drawable = drawable
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val fontMetricsInt = paint.fontMetricsInt
        // Vertical center of the text around the baseline
        val centeredY = y + fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2
        drawable?.let { drawable ->
            val save = canvas.save()
            try {
                // Bounds are reapplied on every draw so the drawn size follows width and height
                // even if the drawable's bounds changed after construction.
                drawable.setBounds(0, 0, width, height)
                canvas.translate(x, (centeredY - drawable.bounds.height() / 2).toFloat())
                drawable.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // The width comes from the drawable bounds, so a missing drawable gives an empty rect and
        // a width of 0.
        val rect = drawable?.bounds ?: Rect()
        fmi?.let { fm ->
            val fmPaint: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight: Int = rect.bottom - rect.top
            // The line metrics are replaced so the drawable is centered on the text's center.
            // Halves are rounded up: ascent -40, descent 10 and a drawable 60 px tall give ascent
            // -45 and descent 15.
            val centerY: Int = fmPaint.ascent + (fontHeight + 1) / 2

            fmi.ascent = centerY - (drHeight + 1) / 2
            fmi.top = fmi.ascent
            fm.descent = centerY + (drHeight + 1) / 2
            fm.bottom = fmi.descent
        }
        return rect.right
    }

    /**
     * This returns the drawable to its first frame once the animation ends. On the UI-thread
     * animator (a software canvas) reset() ends the animation again, which calls back here: that
     * inner call does nothing.
     */
    private val resetAtEndCallback = object : Animatable2.AnimationCallback() {
        private var resetting = false

        override fun onAnimationEnd(drawable: Drawable?) {
            if (resetting) return
            resetting = true
            (drawable as? AnimatedVectorDrawable)?.reset()
            resetting = false
        }
    }

    /**
     * Only an AnimatedVectorDrawable animates. For any other drawable this does nothing.
     */
    fun startAnim(resetAfter: Boolean = false) {
        val a = (drawable as? AnimatedVectorDrawable)
        a?.start()
        if (resetAfter) {
            a?.registerAnimationCallback(resetAtEndCallback)
        }
    }

    /**
     * Unregistering stops the reset from running after a later startAnim call that does not ask
     * for a reset.
     */
    fun stopAnim() {
        val a = (drawable as? AnimatedVectorDrawable)
        a?.stop()
        a?.unregisterAnimationCallback(resetAtEndCallback)
    }

    companion object {
        private const val DEBUG = false
    }
}
