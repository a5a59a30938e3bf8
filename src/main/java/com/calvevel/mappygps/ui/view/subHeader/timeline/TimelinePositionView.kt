/*
 * Draws a location icon on a horizontal timeline, with its left edge at startX scaled so that max
 * spans the view's width plus its start margin. The bitmap comes from TimelineContainer.crop in a
 * coroutine under a Job that exists only while the view is attached, so detaching cancels a load
 * and the next attach starts it again. circleRadius times circleFactor gives the icon's longer
 * side.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.calvevel.calvevel_common_ui.utils.extention.dpToPx
import com.calvevel.mappygps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min

class TimelinePositionView : View {
    private var job: Job? = null

    /**
     * Builds a fresh Main-thread scope on each read; it is null while detached, so scope?.launch
     * then starts nothing.
     */
    private val scope: CoroutineScope?
        get() = job?.let { CoroutineScope(Dispatchers.Main + it) }

    private val bounds: RectF = RectF()

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * With the defaults, the icon's longer side is 5 dp × 3.5 = 17.5 dp.
     */
    private var circleFactor: Float = DEFAULT_CIRCLE_FACTOR

    @DrawableRes
    private var currentLocationIcon: Int = 0
    private var currentLocationBitmap: Bitmap? = null

    /**
     * Also sets the icon's vertical center in onDraw; postInvalidate allows assignment from any
     * thread, and an equal value skips the redraw.
     */
    var circleRadius: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }

    /**
     * A startX equal to max puts the icon at the width plus marginStartLocation; changing max
     * requests no redraw.
     */
    var max: Int = 1

    var startX: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * layoutParams must be MarginLayoutParams or the cast throws; the value also widens the
     * drawing scale in onDraw.
     */
    var marginStartLocation: Int = 0
        set(value) {
            (layoutParams as ViewGroup.MarginLayoutParams).marginStart = value
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context) {
        applyAttributes(null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs, 0, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        applyAttributes(attrs, 0, 0)
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the desired size (40 against a limit of 30 gives
     * 30), and UNSPECIFIED keeps the desired size.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result = desiredSize

        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        when (mode) {
            MeasureSpec.AT_MOST -> result = min(desiredSize, size)
            MeasureSpec.EXACTLY -> result = size
        }

        return result
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        job = Job()
        // An icon set while detached, or whose load a detach cancelled, is loaded now.
        val icon = currentLocationIcon
        // Clearing the id is needed because setCurrentLocationIcon returns early for an unchanged
        // id and would not start the load again.
        currentLocationIcon = 0
        setCurrentLocationIcon(icon)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With job null, icons set while detached are only recorded until the next attach.
        job?.cancel()
        job = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minWidth: Int = suggestedMinimumWidth
        val minHeight: Int = suggestedMinimumHeight
        val w: Int = measureDimension(minWidth, widthMeasureSpec)
        val h: Int = measureDimension(minHeight, heightMeasureSpec)

        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val measuredHeight = measuredHeight
        val measuredWidth = measuredWidth
        if (measuredHeight <= 0 || measuredWidth <= 0) return

        // Pixels per unit of startX: a width of 300, a margin of 20 and a max of 16 give 20, so a
        // startX of 4 draws at x = 80.
        val factor: Float = (measuredWidth + marginStartLocation).toFloat() / max

        val strokeWidth = 0f
        val offset = strokeWidth / 2F

        // strokeWidth is fixed at 0, so the center sits 2 × circleRadius above the bottom: a
        // height of 40 and a radius of 10 give 20.
        val cy = measuredHeight - circleRadius * 2 - offset

        drawPosition(
            canvas,
            startX,
            cy,
            factor
        )
    }

    private fun drawPosition(canvas: Canvas, startX: Float, centerY: Float, factor: Float) {
        paint.pathEffect = null
        paint.style = Paint.Style.FILL_AND_STROKE
        val cx: Float = startX * factor

        currentLocationBitmap?.let {
            // The longer side of the bitmap takes the full size, the other keeps the aspect ratio
            val size = circleRadius * circleFactor
            val widthBitmap: Float
            val heightBitmap: Float
            // A 40 × 20 bitmap with a size of 35 draws at 35 × 17.5; a square bitmap takes the
            // else branch.
            if (it.width > it.height) {
                val ratio = it.height.toFloat() / it.width
                widthBitmap =  size
                heightBitmap = ratio * size
            } else {
                val ratio = it.width.toFloat() / it.height
                widthBitmap = ratio * size
                heightBitmap = size
            }
            val rect = Rect(0, 0, it.width, it.height)
            // The icon's left edge, not its center, sits at cx; vertically the icon is centered on
            // centerY.
            bounds.set(cx, centerY - heightBitmap / 2f, cx + widthBitmap, centerY + heightBitmap / 2f)
            canvas.drawBitmap(it, rect, bounds, paint)

        }
    }

    @SuppressLint("Recycle")
    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs == null) {
            circleRadius = DEFAULT_CIRCLE_RADIUS_DP.dpToPx()
            circleFactor = DEFAULT_CIRCLE_FACTOR
        } else {
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.gps_TimelinePositionView, defStyleAttr, defStyleRes)
            circleRadius = ta.getDimension(R.styleable.gps_TimelinePositionView_gps_circle_radius, DEFAULT_CIRCLE_RADIUS_DP.dpToPx())
            circleFactor = ta.getFloat(R.styleable.gps_TimelinePositionView_gps_circle_factor, DEFAULT_CIRCLE_FACTOR)
            ta.recycle()
        }
    }

    /**
     * An id of zero clears the bitmap at once; any other id loads asynchronously and shows on the
     * next draw.
     */
    fun setCurrentLocationIcon(@DrawableRes icon: Int = 0) {
        if (icon == currentLocationIcon) return
        currentLocationIcon = icon
        if (icon == 0) {
            currentLocationBitmap = null
        } else {
            scope?.launch {
                // The field is read when the coroutine runs, so an id changed before then is the
                // one loaded.
                currentLocationBitmap = TimelineContainer.crop(context, currentLocationIcon)
            }
        }
    }

    companion object {
        private const val DEFAULT_CIRCLE_FACTOR: Float = 3.5F
        private const val DEFAULT_CIRCLE_RADIUS_DP: Float = 5F
    }
}
