/*
 * Shows the estimated arrival time, a time-and-distance line and an optional congestion timeline
 * for a navigation header. updateInfo fills both texts on each progress tick. The duration part of
 * the second line is set in a medium font. updateTimeline keeps running distance counters so that
 * the timeline position covers the whole journey, even after the route is replaced. The timeline
 * is shown only while traffic is enabled and the caller has asked for it, and the ETA block moves
 * to match.
 */
package com.calvevel.mappygps.ui.view.subHeader.arrival

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.core.content.res.ResourcesCompat
import com.mapbox.navigation.base.formatter.DistanceFormatter
import com.calvevel.calvevel_common_ui.font.FiraMediumSpan
import com.calvevel.mappygps.R
import com.calvevel.mappygps.ui.view.subHeader.timeline.TimelineContainer
import com.calvevel.mappygps.utils.formatter.CalvevelDistanceFormatter
import com.calvevel.mappygps.utils.formatter.CalvevelTimeFormatter
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress

class GPSArrivalInfoView @JvmOverloads @UiThread constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups are lazy, so they resolve only on first use, after init has inflated the
     * layout into this view.
     */
    private val etaContainer by lazy { findViewById<View>(R.id.fragment_gps_header_eta_container) }
    private val eta by lazy { findViewById<TextView>(R.id.fragment_gps_header_eta_arrival) }
    private val timeAndDistance by lazy { findViewById<TextView>(R.id.fragment_gps_header_eta_time_and_distance) }
    private val timeline by lazy { findViewById<TimelineContainer>(R.id.timeline) }

    private var distanceFormatter: DistanceFormatter? = null
    private val timeFormatter = CalvevelTimeFormatter(resources)
    /**
     * Traffic starts enabled but the timeline starts unrequested, so the timeline stays hidden
     * until displayTimeline(true) is called.
     */
    private var trafficEnabled = true
    private var timelineRequested = false

    /**
     * totalDistance is taken from the first route after a reset and then kept; lastRouteDistance
     * is used to detect a new route.
     */
    private var totalDistance = 0
    private var lastRouteDistance = 0
    /**
     * Distance travelled on earlier routes, summed each time the route distance changes.
     */
    private var accumulatedDistance = 0.0
    /**
     * Distance travelled on the current route, as last reported.
     */
    private var legDistanceTraveled = 0.0

    init {
        inflateLayout(context)
    }

    /**
     * Returns the formatted duration and distance with the duration in medium font; with no
     * distance formatter set, it falls back to the duration-only string.
     */
    private fun buildArrivalText(durationInSeconds: Int, distanceInMeters: Int): Spannable {
        val formattedDuration = timeFormatter.formatEstimatedDurationToArrival(durationInSeconds)
        // A CalvevelDistanceFormatter uses its own string form. With no formatter set, the text omits
        // the distance.
        val formattedDistance = when (val formatter = distanceFormatter) {
            is CalvevelDistanceFormatter -> formatter.formatDistanceToString(distanceInMeters)
            null -> null
            else -> formatter.formatDistance(distanceInMeters.toDouble())
        }

        val text = if (formattedDistance != null) {
            context.getString(
                R.string.gps_estimated_time_of_arrival, formattedDuration, formattedDistance
            )
        } else {
            context.getString(R.string.gps_estimated_time_of_arrival_no_distance, formattedDuration)
        }

        // The span is placed by searching for the duration within the final text. For example, a
        // 6-character duration found at index 4 gets a span from 4 to 10.
        val spanStart = text.indexOf(formattedDuration)
        val spanEnd = spanStart + formattedDuration.length
        return SpannableString(text).apply {
            setSpan(
                FiraMediumSpan(),
                spanStart,
                spanEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * The cast requires the container's parent to be a RelativeLayout. The params are assigned
     * back so that the view lays out again with the new rule.
     */
    private fun centerEtaVertically() {
        val layoutParams = (etaContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = 0
            addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        }
        etaContainer.layoutParams = layoutParams
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.gps_block_gps_arrival_info, this, true)
        resetTimeline()
    }

    /**
     * Both distances are truncated to whole meters.
     */
    private fun updateTimelinePosition(timelineContainer: TimelineContainer) {
        timelineContainer.updateTimeLineModelPosition(
            legDistanceTraveled.toInt(), accumulatedDistance.toInt()
        )
    }

    private fun setTimelineVisible(visible: Boolean) {
        timeline?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Used when the timeline is visible: drops vertical centering and applies the fixed top
     * margin.
     */
    private fun alignEtaToTop() {
        val layoutParams = (etaContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = resources.getDimensionPixelOffset(R.dimen.gps_header_sub_eta_margin_top)
            removeRule(RelativeLayout.CENTER_VERTICAL)
        }
        etaContainer.layoutParams = layoutParams
    }

    /**
     * If the layout has no timeline, it returns before changing visibility or moving the ETA
     * block.
     */
    private fun refreshTimelineLayout() {
        val displayTimelineNow = trafficEnabled && timelineRequested
        timeline ?: return

        setTimelineVisible(displayTimelineNow)
        if (displayTimelineNow) {
            alignEtaToTop()
        } else {
            centerEtaVertically()
        }
    }

    /**
     * Returns this view so calls can be chained.
     */
    fun displayTimeline(display: Boolean) = apply {
        timelineRequested = display
        refreshTimelineLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Repositions only once a nonzero width has been measured.
        if (measuredWidth > 0) {
            timeline?.let { updateTimelinePosition(it) }
        }
    }

    fun onNightModeChanged(nightMode: Boolean) {
        val textColor = ResourcesCompat.getColor(
            resources,
            if (nightMode) com.mapbox.navigation.ui.R.color.cui_white else com.mapbox.navigation.ui.R.color.cui_grey_2,
            null
        )
        val backgroundColor = ResourcesCompat.getColor(
            resources,
            if (nightMode) R.color.sub_header_background_color_night else R.color.sub_header_background_color_day,
            null
        )
        eta.setTextColor(textColor)
        timeAndDistance.setTextColor(textColor)
        setBackgroundColor(backgroundColor)
        // Schedules a redraw with the new colours.
        postInvalidate()
    }

    fun onOrientationChanged() {
        timeline?.let { timelineContainer ->
            timelineContainer.post {
                updateTimelinePosition(timelineContainer)
            }
        }
    }

    fun onUpdateTrafficEnabled(enabled: Boolean) {
        trafficEnabled = enabled
        refreshTimelineLayout()
    }

    /**
     * Call before a new journey so that the next updateTimeline takes a fresh total distance.
     */
    fun resetTimeline() {
        totalDistance = 0
        lastRouteDistance = 0
        accumulatedDistance = 0.0
        legDistanceTraveled = 0.0
    }

    fun setDistanceFormatter(distanceFormatter: DistanceFormatter) {
        this.distanceFormatter = distanceFormatter
    }

    fun setTimeFormatter(timeFormatType: Int) {
        timeFormatter.formatType = timeFormatType
    }

    /**
     * Sets the arrival clock time and the duration/distance line, then moves the timeline marker
     * without changing its model.
     */
    fun updateInfo(timeToDestinationInSeconds: Int, distanceToDestinationInMeters: Int) {
        eta.text = timeFormatter.formatEstimatedTimeOfArrival(durationInSeconds = timeToDestinationInSeconds)
        timeAndDistance.text = buildArrivalText(timeToDestinationInSeconds, distanceToDestinationInMeters)

        timeline?.let { updateTimelinePosition(it) }
    }

    /**
     * Example: the first route is 10000 m, so totalDistance becomes 10000. A reroute to 7500 m
     * after 3000 m travelled moves 3000 into accumulatedDistance. The new route's travelled
     * distance then becomes legDistanceTraveled, while totalDistance stays 10000.
     */
    fun updateTimeline(tripProgressRoute: TripProgress.Route) {
        if (totalDistance == 0) {
            totalDistance = tripProgressRoute.summary.distance.toInt()
        }
        // Route distance changed: add what was travelled so far to the accumulated total
        if (tripProgressRoute.summary.distance.toInt() != lastRouteDistance) {
            accumulatedDistance += legDistanceTraveled
            legDistanceTraveled = tripProgressRoute.progress.distanceTraveled
            lastRouteDistance = tripProgressRoute.summary.distance.toInt()
        } else {
            legDistanceTraveled = tripProgressRoute.progress.distanceTraveled
        }

        timeline?.let { container ->
            container.setTimelineModel(
                tripProgressRoute,
                accumulatedDistance.toInt(),
                legDistanceTraveled.toInt(),
                totalDistance
            )

            // A zero width means the container has not been laid out yet, so positioning waits for
            // a posted turn.
            if (container.measuredWidth == 0) {
                container.post { updateTimelinePosition(container) }
            } else {
                updateTimelinePosition(container)
            }
        }
    }
}
