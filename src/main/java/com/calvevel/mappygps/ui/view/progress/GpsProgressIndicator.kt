/*
 * Draws a bar split at a fraction of the view's width, with the primary colour on the left and the
 * secondary colour on the right. Colours and fraction come from XML attributes at construction,
 * falling back to resource colours and zero. Later changes through the properties post a redraw
 * only when the value differs and the view is visible.
 */
package com.calvevel.mappygps.ui.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import com.calvevel.mappygps.R

class GpsProgressIndicator : View {

    // The colour lives in the paint alone; the getter and the change check both read it
    @get:ColorInt
    var primaryColor: Int
        get() = primaryPaint.color
        set(@ColorInt value) {
            if (primaryPaint.color != value) {
                primaryPaint.color = value
                // Hidden views skip the redraw but keep the value for their next draw;
                // postInvalidate may be called from any thread.
                if (visibility == VISIBLE) {
                    postInvalidate()
                }
            }
        }

    @get:ColorInt
    var secondaryColor: Int
        get() = secondaryPaint.color
        set(@ColorInt value) {
            if (secondaryPaint.color != value) {
                secondaryPaint.color = value
                if (visibility == VISIBLE) {
                    postInvalidate()
                }
            }
        }

    @get:FloatRange(from = 0.0, to = 1.0)
    var progress: Float = 0.0F
        set(@FloatRange(from = 0.0, to = 1.0) value) {
            // Exact float comparison, so any differing value, however small, counts as a change.
            if (field != value) {
                field = value
                if (visibility == VISIBLE) {
                    postInvalidate()
                }
            }
        }

    /**
     * Though declared below the properties, these are initialised before any constructor body
     * runs, so applyAttributes can already write colours into them.
     */
    private val primaryPaint = Paint()
    private val secondaryPaint = Paint()

    @UiThread
    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    @UiThread
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    @UiThread
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // A zero default style attribute and resource leave only the XML attributes and the theme
        // as sources; absent attributes take each getter's fallback.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.gps_ProgressIndicator,
            0,
            0
        ).also { typedArray ->
            try {
                primaryColor = typedArray.getColor(
                    R.styleable.gps_ProgressIndicator_gps_primaryProgressColor,
                    ContextCompat.getColor(
                        context,
                        R.color.gps_alert_progress_bg
                    )
                )
                secondaryColor = typedArray.getColor(
                    R.styleable.gps_ProgressIndicator_gps_secondaryProgressColor,
                    ContextCompat.getColor(
                        context,
                        com.mapbox.navigation.ui.R.color.cui_grey_5
                    )
                )
                progress = typedArray.getFloat(
                    R.styleable.gps_ProgressIndicator_gps_progress,
                    0.0F
                )
            } finally {
                // In finally so the TypedArray is recycled even when reading an attribute throws.
                typedArray.recycle()
            }
        }

        // In the layout editor preview the XML values are overridden with fixed colours and a
        // quarter-filled bar.
        if (isInEditMode) {
            primaryColor = ContextCompat.getColor(context, R.color.gps_alert_progress_bg)
            secondaryColor = ContextCompat.getColor(context, com.mapbox.navigation.ui.R.color.cui_grey_5)
            progress = 0.25F
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.save()

        // With width 200 and progress 0.25, this rect spans x 0 to 50 and the next one 50 to 200;
        // at progress 0 this rect is empty.
        canvas.drawRect(
            0.0F,
            0.0F,
            width * progress,
            height.toFloat(),
            primaryPaint
        )

        canvas.drawRect(
            width * progress,
            0.0F,
            width.toFloat(),
            height.toFloat(),
            secondaryPaint
        )

        canvas.restore()
    }
}
