/*
 * Builds itinerary paints off the main thread and animates them onto a map. drawSelection and
 * drawTravel both go through launchPaint, which prepares a paint on the scope's default context
 * and then posts it to the main looper. There a generation check drops stale results before
 * scheduleSelection or scheduleTravel draws the paint and starts its animator set.
 * scheduleSelection fades everything in at once, while scheduleTravel reveals the markers and
 * grows the segments in order. cancelDraw stops both pending preparation and running animation,
 * and currentPaint feeds getMarkers and syncMarkerVisibility.
 */
package fr.galrotec.feature.itineraries.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper

import androidx.annotation.UiThread
import androidx.annotation.WorkerThread

import fr.galrotec.feature.itineraries.map.model.ItineraryDrawData
import fr.galrotec.feature.itineraries.map.model.MarkerWrapper
import fr.galrotec.feature.itineraries.map.paint.ItineraryPaint
import fr.galrotec.feature.itineraries.map.paint.SegmentPaint
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.listener.AnimatorAdapter
import fr.galrotec.library.map.model.MarkerTag
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.IsPolyline
import fr.galrotec.library.map.utils.Coordinates

import java.util.Collections

import javax.inject.Inject
import javax.inject.Provider

import kotlin.math.ln

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ItineraryAnimator @Inject constructor(
    private val paintProvider: Provider<ItineraryPaint>,
    coroutineContextProvider: CoroutineContextProvider
) {

    companion object {

        /**
         * Longest gap allowed between consecutive animated points, in the units
         * Coordinates.computeLength returns.
         */
        private const val STEP_LENGTH = 10
    }

    /**
     * With a SupervisorJob, one failing preparation does not cancel the scope, and cancelChildren
     * in cancelDraw leaves the scope usable for later draws.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContextProvider.default)

    private var animating = false

    private var currentAnimatorSet: AnimatorSet? = null

    private var currentPaint: ItineraryPaint? = null

    /**
     * Raised on each draw, so that when drawTravel is called twice quickly, only the second call's
     * paint reaches its callback.
     */
    private var drawGeneration = 0

    private fun launchPaint(drawData: ItineraryDrawData, callback: (ItineraryPaint) -> Unit) {
        animating = true
        // Captured before launching, so the posted block can compare it against the latest value.
        val generation = ++drawGeneration
        scope.launch {
            val paint = preparePaint(drawData)
            // Drawing and starting animators happen on the main thread, as the @UiThread methods
            // expect.
            Handler(Looper.getMainLooper()).post {
                // Drops a paint prepared before cancelDraw or superseded by a newer draw.
                if (animating && generation == drawGeneration) callback(paint)
            }
        }
    }

    private fun createSegmentAnimator(paint: SegmentPaint<*>): Animator {
        val drawnPolyline = paint.getDrawnPolyline()
        val polylinePoints = drawnPolyline?.points ?: emptyList()
        val length = Coordinates.computeLength(polylinePoints)
        // Duration grows with the logarithm of the length. For example, a length of 100 gives
        // ln(100) × 55 ≈ 253 ms, and any length of 1 or less gives 10 ms.
        val duration: Double = if (length > 1) ln(length) * 55 else 10.0
        val steppedPoints = interpolatePoints(polylinePoints)
        val animator = ValueAnimator.ofInt(0, 100).apply {
            this.duration = duration.toLong()
            addListener(object : AnimatorAdapter() {
                // Forces the polyline's alpha to 0xFF while keeping its red, green and blue, so
                // the line is opaque while it grows.
                override fun onAnimationStart(animation: Animator) {
                    drawnPolyline?.let {
                        val currentColor = it.color
                        val currentRed = Color.red(currentColor)
                        val currentGreen = Color.green(currentColor)
                        val currentBlue = Color.blue(currentColor)
                        it.color = Color.argb(0xFF, currentRed, currentGreen, currentBlue)
                    }
                }
            })
            addUpdateListener {
                val int = animatedValue as Int
                val float = (int / 100.0).toFloat()
                // The value runs from 0 to 100 and is used as a percentage. For example, 250
                // stepped points at value 40 show the first 100; at 100 all points show.
                val stepCount: Int = (steppedPoints.size * float).toInt()
                val shownPoints = steppedPoints.subList(0, stepCount)
                drawnPolyline?.points = shownPoints
                paint.getMarkerWrappers().forEach {
                    // A marker turns opaque only when one of the shown points equals its position
                    // exactly.
                    if (shownPoints.contains(it.markerOptions.position)) {
                        it.marker?.alpha = 1F
                    }
                }
            }
        }
        return animator
    }

    private fun createFadeInAnimator(paint: ItineraryPaint): Animator {
        // Read-only view of drawnObjects, taken when the animator is created.
        val drawnObjects = Collections.unmodifiableList(paint.drawnObjects)
        // Markers take animatedFraction (0 to 1) while polylines take the animated int (0 to 255)
        // as alpha, so both become fully opaque together after 100 ms.
        val fadeInAnimator = ValueAnimator.ofInt(0, 0xFF).apply {
            duration = 100
            addUpdateListener {
                drawnObjects.forEach { o ->
                    when (o) {
                        is IsMarker -> o.alpha = it.animatedFraction
                        is IsPolyline -> {
                            val currentColor = o.color
                            val alpha = it.animatedValue as Int
                            o.color = Color.argb(alpha, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor))
                        }
                    }
                }
            }
        }
        return fadeInAnimator
    }

    private fun createTravelAnimator(paint: ItineraryPaint): Animator {
        // No duration is set on these three animators, so ValueAnimator's default applies.
        val departureMarkerAnimator = ValueAnimator.ofInt(0, 0xFF).apply {
            val departureMarker = paint.departureMarkerWrapper
            addUpdateListener {
                departureMarker?.marker?.alpha = it.animatedFraction
            }
        }
        val arrivalMarkerAnimator = ValueAnimator.ofInt(0, 0xFF).apply {
            val arrivalMarker = paint.arrivalMarkerWrapper
            addUpdateListener {
                arrivalMarker?.marker?.alpha = it.animatedFraction
            }
        }
        val accessMarkersAnimator = ValueAnimator.ofInt(0, 0xFF).apply {
            // Adds one update listener per access marker, so a single animator fades all of them
            // together.
            paint.accessMarkerWrappers.forEach { accessMarker ->
                addUpdateListener {
                    accessMarker.marker?.alpha = it.animatedFraction
                }
            }
        }
        // A null segmentPaints yields an empty list, which leaves an empty sequential set.
        val segmentsAnimators = arrayListOf<Animator>().apply {
            paint.segmentPaints?.forEach { segment ->
                add(createSegmentAnimator(segment))
            }
        }
        val segmentSetAnimator = AnimatorSet().apply {
            playSequentially(segmentsAnimators)
        }
        val animatorSet = AnimatorSet().apply {
            // Reveals the departure marker, then the arrival marker, then each segment in list
            // order, and last the access markers.
            playSequentially(departureMarkerAnimator, arrivalMarkerAnimator, segmentSetAnimator, accessMarkersAnimator)
        }
        return animatorSet
    }

    @UiThread
    private fun scheduleSelection(map: MapController, paint: ItineraryPaint) {
        val animators = arrayListOf<Animator>()
        // The paint is drawn before its animators are built, because those animators read the
        // objects it put on the map.
        paint.draw(map, 0F)
        animators.add(createFadeInAnimator(paint))
        // Stored so that getMarkers and syncMarkerVisibility work on the paint just drawn.
        currentPaint = paint
        currentAnimatorSet = AnimatorSet().apply {
            playTogether(animators)
            start()
        }
    }

    @UiThread
    private fun scheduleTravel(map: MapController, paint: ItineraryPaint) {
        paint.draw(map, 0F)
        val animatorSet = createTravelAnimator(paint)
        currentPaint = paint
        currentAnimatorSet = AnimatorSet().apply {
            // Wrapped in currentAnimatorSet so that cancelDraw can cancel the whole travel
            // sequence.
            play(animatorSet)
            start()
        }
    }

    // Inserts intermediate points so that consecutive points are at most STEP_LENGTH apart.
    private fun interpolatePoints(points: List<LatLng>): List<LatLng> {
        val interpolatedPoints = arrayListOf<LatLng>()
        // Empty input returns an empty list. A single point skips the loop and comes back alone
        // from the final add.
        if (points.isEmpty()) return interpolatedPoints
        for (i in 0 until points.size - 1) {
            interpolatedPoints.add(points[i])
            val end = points[i + 1]
            // Each pass measures from the last point added. For example, two points 25 apart gain
            // points roughly 10 and 20 along; the remaining 5 ends the loop.
            do {
                val start = interpolatedPoints[interpolatedPoints.size - 1]
                val length = Coordinates.computeLength(start, end)
                if (length > STEP_LENGTH) {
                    val ratio = STEP_LENGTH / length.toFloat()
                    val intermediate = Coordinates.interpolate(start, end, ratio)
                    interpolatedPoints.add(interpolatedPoints.size, intermediate)
                }
            } while (length > STEP_LENGTH)
        }
        // The loop adds only the first point of each pair, so the final point is appended here.
        interpolatedPoints.add(points[points.size - 1])
        return interpolatedPoints
    }

    @WorkerThread
    internal fun preparePaint(drawData: ItineraryDrawData): ItineraryPaint {
        // Runs on the calling thread, which is the scope's default context when reached through
        // launchPaint.
        val paint = paintProvider.get()
        paint.prepare(drawData)
        return paint
    }

    fun cancelDraw() {
        // Stops preparations still running. A result that was already posted is then dropped
        // because animating is false.
        scope.coroutineContext.cancelChildren()
        currentAnimatorSet?.cancel()
        animating = false
    }

    fun drawSelection(map: MapController, drawData: ItineraryDrawData) {
        launchPaint(drawData) {
            scheduleSelection(map, it)
        }
    }

    fun drawTravel(map: MapController, drawData: ItineraryDrawData) {
        launchPaint(drawData) {
            scheduleTravel(map, it)
        }
    }

    /**
     * Returns markers in this order: departure, arrival, access, then each segment's markers. The
     * list is empty when no paint has been drawn.
     */
    fun getMarkers(): List<MarkerWrapper> {
        val markers = arrayListOf<MarkerWrapper>()
        currentPaint?.let {
            it.departureMarkerWrapper?.let { dep -> markers.add(dep) }
            it.arrivalMarkerWrapper?.let { arr -> markers.add(arr) }
            markers.addAll(it.accessMarkerWrappers)
            it.segmentPaints?.forEach { segment ->
                markers.addAll(segment.getMarkerWrappers())
            }
        }
        return markers
    }

    /**
     * Access markers are restricted to a zoom range: once the camera settles, those whose range
     * holds the current zoom are shown (added the first time) and the others hidden.
     */
    fun syncMarkerVisibility(map: MapController) {
        val zoom = map.cameraZoom
        currentPaint?.accessMarkerWrappers?.forEach { wrapper ->
            val tag = wrapper.markerOptions.tag
            // Markers without a MarkerTag always count as in range. Otherwise the minimum is
            // inclusive and the maximum exclusive, so with 12 and 15, zoom 15 hides the marker.
            val inRange = tag !is MarkerTag ||
                (tag.minZoomLevelVisibility <= zoom && zoom < tag.maxZoomLevelVisibility)
            val marker = wrapper.marker
            when {
                // The marker is added to the map only the first time its range holds the zoom, and
                // it stays null until then.
                inRange && marker == null -> wrapper.marker = map.addMarker(wrapper.markerOptions)
                marker != null -> marker.isVisible = inRange
            }
        }
    }
}
