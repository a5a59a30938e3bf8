/*
 * Lays out a trip timeline strip. It holds a start flag icon, an end flag icon, a TimelineView
 * line and a TimelinePositionView marker, inflated from a layout and configured from XML
 * attributes or built-in defaults. Flag drawables are turned into bitmaps and cropped on a
 * background dispatcher, inside a coroutine scope that exists only while the view is attached. The
 * cropped bitmaps are then set on the icon views on the main dispatcher. Where the line begins and
 * ends depends on the flags' measured widths, so alignment choices are stored first and applied
 * once sizes exist. Callers feed progress through setTimelineModel and move the marker with
 * updateTimeLineModelPosition.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.calvevel.calvevel_common_ui.mapping.AutoMappedImageView
import com.calvevel.calvevel_common_ui.utils.extention.dpToPx
import com.calvevel.mappygps.R
import com.calvevel.mappygps.utils.ImageCropper
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimelineContainer : RelativeLayout {

    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow; cancelling it stops any
     * flag crop still running.
     */
    private var job: Job? = null
    private lateinit var startImageView: AutoMappedImageView
    private lateinit var endImageView: AutoMappedImageView
    private lateinit var timelineView: TimelineView
    private lateinit var timelinePositionView: TimelinePositionView
    /**
     * Requested alignments are kept even when they cannot be applied yet, so the layout listener
     * and the pre-draw callbacks can reapply the stored value once widths are known.
     */
    private var startAlignment: FlagAlignment = FlagAlignment.UNDEFINED
    private var endAlignment: FlagAlignment = FlagAlignment.UNDEFINED
    /**
     * Remembered flag resources that onAttachedToWindow hands back to setStartFlag and setEndFlag,
     * so a flag set while detached is cropped on attach; a start value of 0 means none was stored.
     */
    @DrawableRes private var startFlag: Int = 0
    @DrawableRes private var endFlag: Int = 0

    /**
     * Every constructor inflates the children before applying attributes, because the attribute
     * setters write to those child views; this one passes null attrs, which takes the defaults
     * branch.
     */
    constructor(context: Context) : super(context) {
        initViews()
        applyAttributes(null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
        applyAttributes(attrs, 0, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews()
        applyAttributes(attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
        applyAttributes(attrs, defStyleAttr, defStyleRes)
    }

    // Only available while attached to a window
    private val scope get() = job?.let { CoroutineScope(Dispatchers.Main + it) }

    /**
     * The marker's max is the model's initialDistance, so positions are scaled against the whole
     * route. marginStartLocation is the negated start icon width: a 48 px icon gives -48, and
     * before layout the width is 0, giving 0.
     */
    fun setTimelineModel(model: ITimelineModel<TimelineViewPolyline>) {
        timelineView.model = model
        timelinePositionView.max = model.initialDistance
        timelinePositionView.marginStartLocation = -1 * startImageView.width
        timelinePositionView.currentLocationIcon = model.position.resource
    }

    /**
     * Wraps raw progress numbers in a TimelineViewModel with the fixed defaultSpacing of 10f, then
     * goes through the overload above.
     */
    fun setTimelineModel(
        tripProgressRoute: TripProgress.Route,
        totalDistanceTraveled: Int,
        distanceTraveledByRoute: Int,
        initialDistance: Int,
    ) {
        setTimelineModel(
            TimelineViewModel(
                tripProgressRoute,
                totalDistanceTraveled,
                distanceTraveledByRoute,
                initialDistance,
                defaultSpacing
            )
        )
    }

    /**
     * Converts a styleable integer: 0 gives MIDDLE, 1 gives BORDER, and any other value gives
     * UNDEFINED.
     */
    private fun setEndFlagAlignment(value: Int) {
        setEndFlagAlignment(FlagAlignment.findAlignment(value))
    }

    private fun setStartFlagAlignment(value: Int) {
        setStartFlagAlignment(FlagAlignment.findAlignment(value))
    }

    /**
     * The alignment is stored first. While the container has no measured width the method stops
     * there, and the stored value is applied later by the layout listener or the start icon's
     * pre-draw callback.
     */
    private fun setStartFlagAlignment(alignment: FlagAlignment) {
        startAlignment = alignment
        if (measuredWidth == 0) return

        val layoutParams: LayoutParams = timelineView.layoutParams as LayoutParams

        when (alignment) {
            // Pins the line to the parent's left edge, offset by half the start icon's width, so
            // it starts under the icon's centre; a 40 px icon gives leftMargin 20.
            FlagAlignment.MIDDLE -> {
                layoutParams.removeRule(RIGHT_OF)
                layoutParams.addRule(ALIGN_PARENT_LEFT)
                layoutParams.leftMargin = startImageView.measuredWidth.div(2)
            }
            // Starts the line directly right of the start icon with no margin, so the line touches
            // the icon's edge.
            FlagAlignment.BORDER -> {
                layoutParams.addRule(RIGHT_OF, startImageView.id)
                layoutParams.removeRule(ALIGN_PARENT_LEFT)
                layoutParams.leftMargin = 0
            }
            else -> {
                layoutParams.removeRule(RIGHT_OF)
                layoutParams.removeRule(ALIGN_PARENT_LEFT)
                layoutParams.leftMargin = 0
            }
        }
        // Reassigning layoutParams makes the line request a new layout with the changed rules.
        timelineView.layoutParams = layoutParams
    }

    /**
     * indexFromStyleable matches the integer values of the alignment attributes; UNDEFINED's -1 is
     * also the fallback for any unmatched value.
     */
    enum class FlagAlignment(private val indexFromStyleable: Int) {

        UNDEFINED(-1), MIDDLE(0), BORDER(1);

        companion object {
            internal fun findAlignment(value: Int) = values().firstOrNull {
                it.indexFromStyleable == value
            } ?: UNDEFINED
        }
    }

    /**
     * Same deferral as the start side. Both defined modes keep ALIGN_PARENT_RIGHT and differ only
     * in the right margin: with a 40 px end icon MIDDLE gives 20 and BORDER gives 40, and
     * UNDEFINED removes the rule with margin 0.
     */
    private fun setEndFlagAlignment(alignment: FlagAlignment) {
        endAlignment = alignment

        if (measuredWidth == 0) return

        val layoutParams: LayoutParams = timelineView.layoutParams as LayoutParams
        val rightMargin: Int = when (alignment) {
            FlagAlignment.MIDDLE -> {
                layoutParams.addRule(ALIGN_PARENT_RIGHT)
                endImageView.measuredWidth.div(2)
            }
            FlagAlignment.BORDER -> {
                layoutParams.addRule(ALIGN_PARENT_RIGHT)
                endImageView.measuredWidth
            }
            else -> {
                layoutParams.removeRule(ALIGN_PARENT_RIGHT)
                0
            }
        }
        layoutParams.rightMargin = rightMargin
        timelineView.layoutParams = layoutParams
    }

    /**
     * A 0 argument, the default, is replaced by defaultEndFlag, so the end icon always receives a
     * drawable, unlike the start side.
     */
    fun setEndFlag(@DrawableRes flag: Int = 0) {
        val flag = if (flag == 0) defaultEndFlag else flag
        endFlag = flag

        // Before onAttachedToWindow and after onDetachedFromWindow, scope is null and no crop is
        // launched here. This includes calls made from the constructors, which run before the view
        // is attached; onAttachedToWindow crops the remembered flag then.
        scope?.launch {
            // The bitmap is set on the main dispatcher. The new image can change the icon's
            // measured width, so the end alignment is reapplied on the next pre-draw. The listener
            // removes itself so it runs only once, and returning true lets that frame draw.
            crop(context, flag) {
                endImageView.setImageBitmap(it)
                this@TimelineContainer.postInvalidate()
                endImageView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        endImageView.viewTreeObserver.removeOnPreDrawListener(this)
                        setEndFlagAlignment(endAlignment)
                        return true
                    }
                })
            }
        }
    }

    /**
     * A 0 flag returns before anything is stored, so startFlag keeps its earlier value and no crop
     * starts; since defaultStartFlag is 0, the default start icon is whatever the inflated layout
     * shows.
     */
    fun setStartFlag(@DrawableRes flag: Int = 0) {
        if (flag == 0) return
        startFlag = flag

        scope?.launch {
            // Same crop, image and one-shot pre-draw sequence as the end flag, reapplying the
            // stored start alignment.
            crop(context, flag) {
                startImageView.setImageBitmap(it)
                this@TimelineContainer.postInvalidate()
                startImageView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        startImageView.viewTreeObserver.removeOnPreDrawListener(this)
                        setStartFlagAlignment(startAlignment)
                        return true
                    }
                })
            }
        }
    }

    /**
     * Does nothing when no model is set or the container has no width yet; the return leaves the
     * whole method from inside the inline let. After the marker's startX changes, only
     * timelineView is invalidated.
     */
    fun updateTimeLineModelPosition(location: Int, offset: Int) {
        timelineView.model?.let {
            if (measuredWidth <= 0) return

            timelinePositionView.startX = TimelineViewPoint.getStartX(it, location, offset)
            timelineView.invalidate()
        }
    }

    /**
     * inflate attaches the layout's children to this container, and the four child references are
     * then looked up by id.
     */
    private fun initViews() {
        inflate(context, R.layout.gps_layout_timeline_container, this)
        startImageView = findViewById(R.id.timeline_container_start_icon)
        endImageView = findViewById(R.id.timeline_container_end_icon)
        timelineView = findViewById(R.id.timeline_view)
        timelinePositionView = findViewById(R.id.timeline_position_view)
    }

    /**
     * With attrs, each value is read from the typed array, falling back to the same defaults the
     * null branch uses, and the array is recycled after the last read. Without attrs the defaults
     * are applied directly.
     */
    @SuppressLint("Recycle")
    private fun applyAttributes(attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.gps_TimelineContainer,
                defStyleAttr,
                defStyleRes
            )

            // Runs during construction, before attach, so the flag is only remembered here and
            // cropped in onAttachedToWindow.
            setStartFlag(
                typedArray.getResourceId(
                    R.styleable.gps_TimelineContainer_gps_start_flag_resource,
                    defaultStartFlag
                )
            )
            setStartFlagHeight(
                typedArray.getDimensionPixelSize(
                    R.styleable.gps_TimelineContainer_gps_start_flag_height,
                    defaultStartFlagHeight
                )
            )
            // The alignment is read as an integer and converted by FlagAlignment.findAlignment;
            // the default 0 gives MIDDLE.
            setStartFlagAlignment(
                typedArray.getInteger(
                    R.styleable.gps_TimelineContainer_gps_start_flag_alignment,
                    defaultStartFlagAlignment
                )
            )
            setStartFlagMarginBottom(
                typedArray.getDimensionPixelOffset(
                    R.styleable.gps_TimelineContainer_gps_start_flag_margin_bottom,
                    defaultStartFlagMarginBottom
                )
            )
            setStartFlagTint(
                typedArray.getColor(
                    R.styleable.gps_TimelineContainer_gps_start_flag_tint,
                    defaultStartFlagTint
                )
            )

            setEndFlag(
                typedArray.getResourceId(
                    R.styleable.gps_TimelineContainer_gps_end_flag_resource,
                    defaultEndFlag
                )
            )
            setEndFlagHeight(
                typedArray.getDimensionPixelSize(
                    R.styleable.gps_TimelineContainer_gps_end_flag_height,
                    defaultEndFlagHeight
                )
            )
            setEndFlagAlignment(
                typedArray.getInteger(
                    R.styleable.gps_TimelineContainer_gps_end_flag_alignment,
                    defaultEndFlagAlignment
                )
            )
            setEndFlagMarginBottom(
                typedArray.getDimensionPixelOffset(
                    R.styleable.gps_TimelineContainer_gps_end_flag_margin_bottom,
                    defaultEndFlagMarginBottom
                )
            )
            setEndFlagTint(
                typedArray.getColor(
                    R.styleable.gps_TimelineContainer_gps_end_flag_tint,
                    defaultEndFlagTint
                )
            )

            setLineWidth(
                typedArray.getDimension(
                    R.styleable.gps_TimelineContainer_gps_line_width,
                    defaultLineWidth
                )
            )
            setCircleRadius(
                typedArray.getDimension(
                    R.styleable.gps_TimelineContainer_gps_circle_radius,
                    defaultCircleRadius
                )
            )

            typedArray.recycle()
        } ?: kotlin.run {
            setStartFlag(defaultStartFlag)
            setStartFlagHeight(defaultStartFlagHeight)
            setStartFlagAlignment(defaultStartFlagAlignment)
            setStartFlagMarginBottom(defaultStartFlagMarginBottom)
            setStartFlagTint(defaultStartFlagTint)
            setEndFlag(defaultEndFlag)
            setEndFlagHeight(defaultEndFlagHeight)
            setEndFlagAlignment(defaultEndFlagAlignment)
            setEndFlagMarginBottom(defaultEndFlagMarginBottom)
            setEndFlagTint(defaultEndFlagTint)
            setLineWidth(defaultLineWidth)
            setCircleRadius(defaultCircleRadius)
        }

        // Alignments need measured sizes, so apply them again after the first layout
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Parsed as (v?.measuredWidth ?: 0) > 0. Layouts with zero width leave the
                // listener registered for the next layout. The first layout with a nonzero width
                // reapplies both stored alignments and removes the listener, so later layouts do
                // not reapply them.
                if (v?.measuredWidth ?: 0 > 0) {
                    setStartFlagAlignment(startAlignment)
                    setEndFlagAlignment(endAlignment)
                    removeOnLayoutChangeListener(this)
                }
            }
        })
    }

    /**
     * The line and the marker get the same radius, so their circles match in size.
     */
    private fun setCircleRadius(circleRadius: Float) {
        timelineView.circleRadius = circleRadius
        timelinePositionView.circleRadius = circleRadius
    }

    private fun setLineWidth(lineWidth: Float) {
        timelineView.lineWidth = lineWidth
    }

    /**
     * The height in pixels is written into the icon's existing layout params; the default height
     * is 0.
     */
    private fun setEndFlagHeight(height: Int = 0) {
        endImageView.layoutParams.height = height
        endImageView.invalidate()
    }

    private fun setStartFlagHeight(height: Int = 0) {
        startImageView.layoutParams.height = height
        startImageView.invalidate()
    }

    // A color of -1 clears the tint
    private fun setEndFlagTint(color: Int) {
        if (color == -1) {
            endImageView.setTint(null)
        } else {
            endImageView.setTintColor(color)
        }
        endImageView.invalidate()
    }

    /**
     * Same -1 rule as the end side; both default tints are -1, so by default neither icon is
     * tinted.
     */
    private fun setStartFlagTint(color: Int) {
        if (color == -1) {
            startImageView.setTint(null)
        } else {
            startImageView.setTintColor(color)
        }
        startImageView.invalidate()
    }

    /**
     * The cast relies on the icon being a direct child of this RelativeLayout, so its params are
     * RelativeLayout.LayoutParams.
     */
    private fun setEndFlagMarginBottom(marginBottom: Int) {
        (endImageView.layoutParams as LayoutParams).bottomMargin = marginBottom
        endImageView.invalidate()
    }

    private fun setStartFlagMarginBottom(bottomMargin: Int) {
        (startImageView.layoutParams as LayoutParams).bottomMargin = bottomMargin
        startImageView.invalidate()
    }

    /**
     * A new Job is made on every attach, because the previous one was cancelled on detach and a
     * cancelled Job cannot start new coroutines.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        job = Job()
        // Flags set while detached are remembered and cropped now.
        setStartFlag(startFlag)
        setEndFlag(endFlag)
    }

    /**
     * Cancelling stops a crop in progress, so its callback never touches the views. Setting job to
     * null makes scope null, so the flag setters only record values until the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
        job = null
    }

    companion object {
        /**
         * Spacing passed to every TimelineViewModel built by the convenience overload.
         */
        private const val defaultSpacing = 10f
        private const val defaultStartFlag = 0
        private const val defaultStartFlagHeight = 0
        private const val defaultStartFlagAlignment = 0
        private const val defaultStartFlagMarginBottom = 0
        private const val defaultStartFlagTint = -1
        /**
         * Default end drawable, also substituted whenever setEndFlag receives 0.
         */
        private var defaultEndFlag = R.drawable.gps_ic_timeline_end
        private const val defaultEndFlagHeight = 0
        private const val defaultEndFlagAlignment = 0
        private const val defaultEndFlagMarginBottom = 0
        private const val defaultEndFlagTint = -1
        /**
         * Both dp conversions are evaluated once, when the companion object is initialized.
         */
        private val defaultLineWidth =
            dpToPx(3.0f)
        private val defaultCircleRadius =
            dpToPx(5.0f)

        /**
         * The drawable is loaded, rasterized and cropped on Dispatchers.Default. withContext then
         * resumes on the caller's dispatcher, so onFlagReady runs there, which is Main for this
         * class's scope. Because the function is inline, the callback body runs inside the
         * caller's coroutine.
         */
        suspend inline fun crop(context: Context, @DrawableRes originalRes: Int, onFlagReady: (Bitmap) -> Unit) {
            withContext(Dispatchers.Default) {
                ImageCropper.crop(getBitmap(context, originalRes))
            }.also {
                onFlagReady(it)
            }
        }

        /**
         * A BitmapDrawable gives back its own bitmap. Any other drawable, such as a vector, is
         * drawn into a new ARGB_8888 bitmap at its intrinsic size.
         */
        fun getBitmap(context: Context, drawableId: Int): Bitmap {
            with(ContextCompat.getDrawable(context, drawableId)!!) {
                return if (this is BitmapDrawable) {
                    this.bitmap
                } else {
                    val bitmap = Bitmap.createBitmap(
                        intrinsicWidth,
                        intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap!!)
                    // Bounds are set to the whole canvas because a drawable draws only within its
                    // bounds, so it would not fill the new bitmap without them.
                    setBounds(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                    bitmap
                }
            }
        }
    }
}
