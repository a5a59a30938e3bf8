/*
 * Draws a horizontal timeline of route segments across the view's width, with a horizontal
 * position scale of measuredWidth / initialDistance and a horizontal baseline one circle diameter
 * above the bottom edge. onDraw paints in three passes over the model's list: segment graphs
 * (fill, dash, dot), then start, middle and end icons, then the position bar, which lands on top.
 * Every draw helper shares one Paint, so each sets the style, color, effect and filter it relies
 * on before drawing. The dash and dot effects are lateinit and are built by updatePathEffects,
 * which the lineWidth setter and onMeasure call before any drawing.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mapbox.navigation.ui.R
import com.calvevel.calvevel_common_ui.mapping.VectorMappingUtil
import com.calvevel.calvevel_common_ui.utils.extention.dpToPx
import com.calvevel.calvevel_common_ui.utils.extention.spToPx
import com.calvevel.utils.Logger
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws an [ITimelineModel] in a way that looks like the way to display a subway line.
 */
class TimelineView : View {

    // Margins and data.
    private var halfLineWidth: Float = 0F
    /**
     * Radius in pixels of the circle icon. It also sizes the circle bitmap, the generic icon disc
     * (1.5x), the URL image box (3x) and the minimum height. An unchanged value skips the redraw.
     */
    var circleRadius: Float = 0F
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }
    /**
     * Line thickness in pixels. The dash and dot stamps are sized from half of it, so the path
     * effects are rebuilt before the redraw. The first assignment in initAttributes is what
     * initializes the lateinit effects.
     */
    var lineWidth: Float = 0F
        set(value) {
            if (field != value) {
                field = value
                updatePathEffects()
                postInvalidate()
            }
        }
    /**
     * When null, onDraw draws nothing. There is no custom setter, so assigning a model does not
     * schedule a redraw by itself.
     */
    var model: ITimelineModel<TimelineViewPolyline>? = if (isInEditMode) buildEditModeTimelineModel() else null

    // Reusable objects.
    private val bounds = RectF()
    /**
     * Reused by the dashed and dotted line helpers, which reset it before each use.
     */
    private val path = Path()
    /**
     * Shared by every draw helper, so state left by one call carries into the next. Helpers that
     * change strokeWidth save and restore it, while color, style, pathEffect and colorFilter are
     * reassigned by whoever needs them.
     */
    private val paint =
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

    // Caches.
    private lateinit var pathDotEffect: PathDashPathEffect
    /**
     * Built in updatePathEffects. It must exist before a DASH segment is drawn.
     */
    private lateinit var pathDashEffect: PathDashPathEffect
    /**
     * Used for colors that fail to parse and as the paint color when drawing the circle bitmap.
     */
    private val fallbackColor = ContextCompat.getColor(context, R.color.cui_grey_2)
    /**
     * Keyed by the resource string of a segment. drawUrlBitmap draws nothing for a key that has no
     * entry.
     */
    private val bitmapCache = HashMap<String, Bitmap>()
    /**
     * The last circle bitmap produced by the circle getter, reused until it is recycled.
     */
    private var circleBitmap: Bitmap? = null
    /**
     * The diameter, rounded to whole pixels. For example, a radius of 5.5px gives 11.
     */
    private val circleSize: Int
        get() = (circleRadius * 2).roundToInt()
    /**
     * Recreates the bitmap only when there is none or it was recycled. A vector drawable is
     * rasterized at circleSize x circleSize, but a BitmapDrawable comes back at its own size and
     * is stretched into the destination bounds when drawn.
     */
    private val circle: Bitmap
        get() {
            return (circleBitmap?.takeIf { !it.isRecycled }
                ?: createBitmapFromDrawable(
                    context,
                    com.calvevel.mappygps.R.drawable.gps_ic_timeline_leg_circle,
                    circleSize,
                    circleSize,
                ))
                .also { circleBitmap = it }
        }

    /**
     * Each constructor ends in initAttributes, so lineWidth and circleRadius are set, and the path
     * effects built, before first layout.
     */
    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    /**
     * The style attribute and style resource are forwarded so that theme defaults are resolved by
     * obtainStyledAttributes.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs, defStyleAttr)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Applies the usual measure-spec rules. For example, with a default of 40 and AT_MOST 30 the
     * result is 30, EXACTLY 30 gives 30, and UNSPECIFIED gives 40.
     */
    private fun measureDimension(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.UNSPECIFIED -> defaultSize
            MeasureSpec.AT_MOST -> min(defaultSize, size)
            MeasureSpec.EXACTLY -> size
            else -> defaultSize
        }
    }

    /**
     * Both stamps span 0..lineWidth on x and are centered on the path, and they advance by 1.5
     * lineWidth. With lineWidth 6 this gives 6px shapes every 9px with 3px gaps. TRANSLATE keeps
     * the stamps unrotated along the horizontal path.
     */
    private fun updatePathEffects() {
        halfLineWidth = lineWidth / 2F

        // Build dotted and dashed lines effect
        val dashPath = Path().apply {
            addRect(0F, -halfLineWidth, halfLineWidth * 2F, halfLineWidth, Path.Direction.CCW)
        }
        pathDashEffect = PathDashPathEffect(
            dashPath,
            halfLineWidth * 3,
            -halfLineWidth * 0.5F,
            PathDashPathEffect.Style.TRANSLATE
        )

        // The circle is centered at x = halfLineWidth so that it covers the same 0..lineWidth span
        // as the dash square.
        val dotPath = Path().apply {
            addCircle(halfLineWidth, 0f, halfLineWidth, Path.Direction.CCW)
        }
        pathDotEffect = PathDashPathEffect(
            dotPath,
            halfLineWidth * 3,
            -halfLineWidth * 0.5F,
            PathDashPathEffect.Style.TRANSLATE
        )
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot read. This runs for
     * every segment on every draw, so a bad color is logged on each frame.
     */
    private fun parseColorOrDefault(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Logger.e(e.message)
            fallbackColor
        }
    }

    // -------------------------------------------------------------------------------------------
    // Draw
    // -------------------------------------------------------------------------------------------

    private fun drawCircle(canvas: Canvas, start: Int, centerY: Float, scaleX: Float) {
        // The bitmap is stretched into a square of side 2 x circleRadius centered on the scaled
        // position. Callers clear the color filter beforehand, so the bitmap keeps its own colors.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.pathEffect = null
        paint.color = fallbackColor

        // Draw route line circles.
        val left = start * scaleX - circleRadius
        val right = start * scaleX + circleRadius
        val top = centerY - circleRadius
        val bottom = centerY + circleRadius
        bounds.set(left, top, right, bottom)
        canvas.drawBitmap(circle, null, bounds, paint)
    }

    /**
     * Relies on the caller for color and for a cleared path effect (drawGraph does both). The
     * rectangle is lineWidth tall and centered on the baseline.
     */
    private fun drawFill(canvas: Canvas, start: Int, end: Int, centerY: Float, scaleX: Float) {
        paint.style = Paint.Style.FILL_AND_STROKE

        // Draw a filled line.
        bounds.set(
            start * scaleX,
            centerY - halfLineWidth,
            end * scaleX,
            centerY + halfLineWidth
        )
        canvas.drawRect(bounds, paint) // Draw line rectangle.
    }

    /**
     * The path runs from end to start, so the dash pattern is laid out from the right end. The
     * stroke width is restored afterwards, but the path effect stays set until the next helper
     * clears it.
     */
    private fun drawDashedLine(
        canvas: Canvas,
        start: Int,
        end: Int,
        color: Int,
        centerY: Float,
        scaleX: Float
    ) {
        val saveStrokeWidth = paint.strokeWidth
        paint.color = color
        paint.pathEffect = pathDashEffect
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = lineWidth

        // Draw dashes.
        path.reset()
        path.moveTo(end * scaleX, centerY)
        path.lineTo(start * scaleX, centerY)
        canvas.drawPath(path, paint)
        paint.strokeWidth = saveStrokeWidth
    }

    /**
     * Uses the same right shift as the graphs. For each segment its start, middle and end icons
     * are drawn before moving on, so a later segment's icons paint over an earlier one's.
     */
    private fun drawPolylines(
        canvas: Canvas,
        model: ITimelineModel<TimelineViewPolyline>,
        centerY: Float,
        scaleX: Float
    ) {
        val leftMargin = model.initialDistance - model.distance
        model.list.forEach {
            drawStartIcon(canvas, it, centerY, scaleX, leftMargin)
            drawMiddleIcon(canvas, it, centerY, scaleX, leftMargin)
            drawEndIcon(canvas, it, centerY, scaleX, leftMargin)
        }
    }

    /**
     * Runs before drawPolylines in onDraw so that all lines sit beneath the icons.
     */
    private fun drawAllGraphs(
        canvas: Canvas,
        model: ITimelineModel<TimelineViewPolyline>,
        centerY: Float,
        scaleX: Float,
        leftMargin: Int = 0
    ) {
        model.list.forEach {
            drawGraph(canvas, it, centerY, scaleX, leftMargin)
        }
    }

    /**
     * The text is centered on cx, with its baseline lineWidth above the line center. STROKE style
     * with a width of lineWidth / 4 draws outlined glyphs. The text size is reapplied at 12sp on
     * each call.
     */
    private fun drawText(
        canvas: Canvas,
        text: String?,
        cx: Float,
        color: Int,
        centerY: Float,
        scaleX: Float
    ) {
        if (text == null) {
            return
        }
        val saveStrokeWidth = paint.strokeWidth
        paint.color = color
        paint.colorFilter = null
        paint.strokeWidth = lineWidth / 4
        paint.style = Paint.Style.STROKE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 12f.spToPx()
        canvas.drawText(
            text, cx * scaleX,
            centerY - lineWidth,
            paint
        )
        paint.strokeWidth = saveStrokeWidth
    }

    /**
     * A resource id of zero or below from VectorMappingUtil means there is no icon, and nothing is
     * drawn. Otherwise a white disc is drawn, then a colored ring of width lineWidth / 4, both of
     * radius 1.5r, and then the icon in a 2.4r box. For r = 10 that is a radius-15 disc with a
     * 24x24 icon.
     */
    private fun drawGenericIcon(
        canvas: Canvas,
        generic: String?,
        start: Int,
        color: Int,
        centerY: Float,
        scaleX: Float,
    ) {
        if (generic == null) {
            return
        }
        @DrawableRes val displayableResId = VectorMappingUtil.getGenericIcon(context, generic)
        if (displayableResId <= 0) {
            return
        }
        val saveStrokeWidth = paint.strokeWidth
        val cx = start * scaleX

        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.WHITE
        canvas.drawCircle(cx, centerY, circleRadius * 1.5F, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth / 4
        paint.pathEffect = null
        paint.color = color
        bounds.set(
            cx - circleRadius * 1.5F,
            centerY - circleRadius * 1.5F,
            cx + circleRadius * 1.5F,
            centerY + circleRadius * 1.5F
        )
        canvas.drawCircle(cx, centerY, circleRadius * 1.5F, paint)

        // SRC_IN makes every opaque pixel of the icon take the segment color, while transparent
        // pixels stay transparent.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        bounds.set(
            cx - circleRadius * 1.2F,
            centerY - circleRadius * 1.2F,
            cx + circleRadius * 1.2F,
            centerY + circleRadius * 1.2F
        )

        // The drawable is rasterized at its intrinsic size on every call and then scaled into the
        // icon box.
        canvas.drawBitmap(createBitmapFromDrawable(context, displayableResId, null, null), null, bounds, paint)
        paint.colorFilter = null
        paint.strokeWidth = saveStrokeWidth
    }

    /**
     * Fits the image into a 3r square while keeping its aspect ratio. For example, a 200x100 image
     * with r = 10 gives a 30x15 box centered on the position.
     */
    private fun drawUrlBitmap(
        canvas: Canvas,
        urlBitmap: String?,
        start: Int,
        color: Int,
        centerY: Float,
        scaleX: Float,
        hasBorder: Boolean = false
    ) {
        if (urlBitmap == null) {
            return
        }
        bitmapCache[urlBitmap]?.let {
            paint.pathEffect = null
            paint.style = Paint.Style.FILL_AND_STROKE

            val cx = start * scaleX

            val size = circleRadius * 3F
            val width = if (it.width > it.height) {
                Pair(size, size * (it.height / it.width.toFloat()))
            } else {
                Pair(size * (it.width / it.height.toFloat()), size)
            }

            val src = Rect(0, 0, it.width, it.height)

            val w = width.first / 2F
            val h = width.second / 2F
            bounds.set(cx - w, centerY - h, cx + w, centerY + h)
            // A negative inset grows the rectangle by 1dp on each side, which leaves a white frame
            // around the image.
            if (hasBorder) {
                paint.color = Color.WHITE
                val inset = (-1f).dpToPx()
                val borderBounds = RectF(bounds).apply {
                    this.inset(inset, inset)
                }
                canvas.drawRect(borderBounds, paint)
            }
            paint.color = color
            canvas.drawBitmap(it, src, bounds, paint)
        }
    }

    /**
     * For CHILD, the children's startX and endX are relative to the parent's start. With
     * leftMargin 5, a parent startX of 20 and a child spanning 0..10, the child is drawn at
     * 25..35. Other graph types draw nothing.
     */
    private fun drawGraph(
        canvas: Canvas,
        line: TimelineViewPolyline,
        centerY: Float,
        scaleX: Float,
        leftMargin: Int = 0
    ) {
        val color = parseColorOrDefault(line.color)
        paint.pathEffect = null
        paint.colorFilter = null
        paint.color = color

        when (line.graphType) {
            ITimelinePolyline.GraphType.DOT -> drawDottedLine(
                canvas,
                start = leftMargin + line.startX,
                end = leftMargin + line.endX,
                color,
                centerY,
                scaleX
            )

            ITimelinePolyline.GraphType.FILL -> drawFill(
                canvas,
                start = leftMargin + line.startX,
                end = leftMargin + line.endX,
                centerY,
                scaleX
            )

            ITimelinePolyline.GraphType.DASH -> {
                drawDashedLine(
                    canvas,
                    start = leftMargin + line.startX,
                    end = leftMargin + line.endX,
                    color,
                    centerY,
                    scaleX
                )
            }

            ITimelinePolyline.GraphType.CHILD -> {
                if (line.childs.isNotEmpty()) {
                    line.childs.forEach {
                        drawGraph(
                            canvas,
                            it,
                            centerY,
                            scaleX,
                            leftMargin + line.startX
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * The icon is placed at the segment's start. CHILD recurses with the parent's start added to
     * the offset, in the same way as drawGraph.
     */
    private fun drawStartIcon(
        canvas: Canvas,
        line: TimelineViewPolyline,
        centerY: Float,
        scaleX: Float,
        leftMargin: Int = 0
    ) {
        val color = parseColorOrDefault(line.color)
        paint.pathEffect = null
        paint.colorFilter = null
        paint.color = color

        when (line.startIconType) {
            ITimelinePolyline.IconType.CIRCLE -> drawCircle(
                canvas,
                start = leftMargin + line.startX,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.BITMAP_URL -> drawUrlBitmap(
                canvas,
                line.startResource,
                start = leftMargin + line.startX,
                color,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.BITMAP_CIRCLE -> drawGenericIcon(
                canvas,
                line.startResource,
                start = leftMargin + line.startX,
                color,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.CHILD -> {
                if (line.childs.isNotEmpty()) {
                    line.childs.forEach {
                        drawStartIcon(
                            canvas,
                            it,
                            centerY,
                            scaleX,
                            leftMargin = leftMargin + line.startX
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * The midpoint uses integer division for every type except TEXT. For a span of 15..20 the
     * circle or bitmap goes at 17, while the text goes at 17.5. Only the URL image here gets the
     * white border.
     */
    private fun drawMiddleIcon(
        canvas: Canvas,
        line: TimelineViewPolyline,
        centerY: Float,
        scaleX: Float,
        leftMargin: Int = 0
    ) {
        val color = parseColorOrDefault(line.color)
        paint.pathEffect = null
        paint.colorFilter = null
        paint.color = color

        when (line.middleIconType) {
            ITimelinePolyline.IconType.CIRCLE -> drawCircle(
                canvas,
                start = leftMargin + line.startX + (line.endX - line.startX) / 2,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.TEXT -> drawText(
                canvas,
                line.middleResource,
                cx = leftMargin + line.startX + (line.endX - line.startX) / 2.0F,
                color,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.BITMAP_URL -> drawUrlBitmap(
                canvas,
                line.middleResource,
                start = leftMargin + line.startX + (line.endX - line.startX) / 2,
                color,
                centerY,
                scaleX,
                hasBorder = true
            )

            ITimelinePolyline.IconType.BITMAP_CIRCLE -> drawGenericIcon(
                canvas,
                line.middleResource,
                start = leftMargin + line.startX + (line.endX - line.startX) / 2,
                color,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.CHILD -> {
                if (line.childs.isNotEmpty()) {
                    line.childs.forEach {
                        drawMiddleIcon(
                            canvas,
                            it,
                            centerY,
                            scaleX,
                            leftMargin = leftMargin + line.startX
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * The icon is placed at the segment's end. CHILD still offsets the children by the parent's
     * startX, not endX, so the child coordinates stay relative to the parent's start.
     */
    private fun drawEndIcon(
        canvas: Canvas,
        line: TimelineViewPolyline,
        centerY: Float,
        scaleX: Float,
        leftMargin: Int = 0
    ) {
        val color = parseColorOrDefault(line.color)
        paint.pathEffect = null
        paint.colorFilter = null
        paint.color = color

        when (line.endIconType) {
            ITimelinePolyline.IconType.CIRCLE -> drawCircle(
                canvas,
                start = leftMargin + line.endX,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.BITMAP_URL -> drawUrlBitmap(
                canvas,
                line.endResource,
                start = leftMargin + line.endX,
                color,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.BITMAP_CIRCLE -> drawGenericIcon(
                canvas,
                line.endResource,
                start = leftMargin + line.endX,
                color,
                centerY,
                scaleX
            )

            ITimelinePolyline.IconType.CHILD -> {
                if (line.childs.isNotEmpty()) {
                    line.childs.forEach {
                        drawEndIcon(
                            canvas,
                            it,
                            centerY,
                            scaleX,
                            leftMargin = leftMargin + line.startX
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Matches drawDashedLine except that it uses round stamps. It leaves pathDotEffect set on the
     * paint.
     */
    private fun drawDottedLine(
        canvas: Canvas,
        start: Int,
        end: Int,
        color: Int,
        centerY: Float,
        scaleX: Float
    ) {
        val saveStrokeWidth = paint.strokeWidth
        paint.color = color
        paint.pathEffect = pathDotEffect
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = lineWidth

        // Draw dots.
        path.reset()
        path.moveTo(end * scaleX, centerY)
        path.lineTo(start * scaleX, centerY)
        canvas.drawPath(path, paint)
        paint.strokeWidth = saveStrokeWidth
    }

    /**
     * A solid bar from the left edge to the scaled position, drawn last so that it covers the
     * graphs and icons beneath it. Unlike the segments, it is not shifted by initialDistance -
     * distance.
     */
    private fun drawPositionMarker(
        canvas: Canvas,
        model: ITimelineModel<TimelineViewPolyline>,
        centerY: Float,
        scaleX: Float
    ) {
        paint.pathEffect = null
        paint.style = Paint.Style.FILL_AND_STROKE
        val x = model.position.getStartX(model) * scaleX

        // Draw route line.
        paint.color = ContextCompat.getColor(context, model.position.startColor)
        bounds.set(0F, centerY - halfLineWidth, x, centerY + halfLineWidth)
        canvas.drawRect(bounds, paint) // Draw line rectangle.
    }

    // -------------------------------------------------------------------------------------------
    // Overrides
    // -------------------------------------------------------------------------------------------

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // No content-based size is computed. Both dimensions start from the suggested minimum,
        // which for height already includes the circle-based floor.
        val desiredWidth = suggestedMinimumWidth
        val desiredHeight = suggestedMinimumHeight
        setMeasuredDimension(
            measureDimension(desiredWidth, widthMeasureSpec),
            measureDimension(desiredHeight, heightMeasureSpec)
        )
        // Rebuilt on every measure, so the effects always match the current lineWidth.
        updatePathEffects() // Initialize dot and dash effects.
    }

    /**
     * With a 5dp radius at density 2, circleSize is 20px, so the height is at least 40px.
     */
    override fun getSuggestedMinimumHeight() =
        super.getSuggestedMinimumHeight().coerceAtLeast(circleSize * 2)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val model = model ?: return
        if (measuredHeight <= 0 || measuredWidth <= 0) {
            return
        }
        // One model distance unit maps to this many pixels. For example, a width of 300 and an
        // initialDistance of 100 give 3px per unit.
        val scaleX = measuredWidth / model.initialDistance.toFloat()
        // This leaves one circle diameter below the line for the icons. For example, a height of
        // 40 with circleSize 20 gives centerY 20.
        val centerY = measuredHeight - circleSize.toFloat()
        // Graphs are shifted right by the distance already covered. With initialDistance 100 and
        // distance 80, every segment is drawn 20 units further right. Icons in drawPolylines are
        // drawn with the same offset.
        drawAllGraphs(canvas, model, centerY, scaleX, model.initialDistance - model.distance)
        drawPolylines(canvas, model, centerY, scaleX)
        drawPositionMarker(canvas, model, centerY, scaleX)
    }

    // -------------------------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------------------------

    private fun buildEditModeTimelineModel(): ITimelineModel<TimelineViewPolyline> {
        // A preview model for the layout editor: a red dashed segment over 0..15, a fill over
        // 15..85 and dots over 85..100. Because distance equals initialDistance, there is no
        // shift.
        return object : ITimelineModel<TimelineViewPolyline> {
            override val totalDistanceTraveled: Int = 0
            override val distanceTraveledByRoute: Int = 0
            override val initialDistance: Int = 100
            override val distance: Int = initialDistance
            override val distanceTraveled: Int = totalDistanceTraveled + distanceTraveledByRoute
            override val nbSections: Int = 1
            override val list: List<TimelineViewPolyline> = listOf(
                TimelineViewPolyline(
                    TimelinePolyline(
                        0,
                        15,
                        "#FFFF0000",
                        ITimelinePolyline.GraphType.DASH,
                        null
                    )
                ),
                TimelineViewPolyline(
                    TimelinePolyline(
                        15,
                        85,
                        "#FFFF0000",
                        ITimelinePolyline.GraphType.FILL,
                        ITimelinePolyline.IconType.CIRCLE
                    )
                ),
                TimelineViewPolyline(
                    TimelinePolyline(
                        85,
                        100,
                        "#FFFF0000",
                        ITimelinePolyline.GraphType.DOT,
                        ITimelinePolyline.IconType.CIRCLE
                    )
                )
            )
            override val position: TimelineViewPoint = TimelineViewPoint(
                start = totalDistanceTraveled,
                offset = 0,
                resource = com.calvevel.mappygps.R.drawable.eta_position_drawable,
                startColor = com.mapbox.navigation.ui.R.color.cui_grey_6
            )
        }
    }

    /**
     * Without attributes the defaults are 3dp for the line and 5dp for the radius. With attributes
     * the styled values are read and fall back to the same defaults, and the TypedArray is
     * recycled right after both reads.
     */
    @SuppressLint("Recycle")
    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        if (attrs == null) {
            lineWidth = DEFAULT_LINE_WIDTH.dpToPx()
            circleRadius = DEFAULT_CIRCLE_RADIUS.dpToPx()
        } else {
            context.obtainStyledAttributes(
                attrs,
                com.calvevel.mappygps.R.styleable.gps_TimelineView,
                defStyleAttr,
                defStyleRes
            )
                .apply {
                    lineWidth = getDimension(
                        com.calvevel.mappygps.R.styleable.gps_TimelineView_gps_line_width,
                        DEFAULT_LINE_WIDTH.dpToPx()
                    )
                    circleRadius =
                        getDimension(
                            com.calvevel.mappygps.R.styleable.gps_TimelineView_gps_circle_radius,
                            DEFAULT_CIRCLE_RADIUS.dpToPx()
                        )
                }
                .recycle()
        }
    }

    companion object {
        private const val DEFAULT_LINE_WIDTH = 3F
        private const val DEFAULT_CIRCLE_RADIUS = 5F

        /**
         * A BitmapDrawable returns its own bitmap and ignores the requested width and height. Any
         * other drawable is drawn onto a new ARGB_8888 bitmap at the given size, or at its
         * intrinsic size when a size is null. The !! throws when the resource cannot be resolved
         * to a drawable.
         */
        private fun createBitmapFromDrawable(
            context: Context,
            @DrawableRes drawableId: Int,
            width: Int?,
            height: Int?
        ): Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableId)!!
            return if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                val bitmap = Bitmap.createBitmap(
                    width ?: drawable.intrinsicWidth,
                    height ?: drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).also {
                    val canvas = Canvas(it)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
                bitmap
            }
        }
    }
}
