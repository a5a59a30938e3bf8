// Stand-in for MapLibre Navigation core (not served by the registry): the navigator. It follows the route from the fixes of its
// location engine: each fix is snapped to the route within the snap distance, gives the current leg and step with the distance and
// duration left, and reaches the progress listeners; a step change raises a milestone, a fix beyond the snap distance goes to the
// off-route listeners.
package org.maplibre.navigation.core.navigation

import android.content.Context
import kotlin.math.cos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.maplibre.geojson.model.Point
import org.maplibre.geojson.turf.TurfMeasurement
import org.maplibre.geojson.turf.TurfUnit
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.location.engine.LocationEngine
import org.maplibre.navigation.core.milestone.VoiceInstructionMilestone
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.LegStep
import org.maplibre.navigation.core.routeprogress.RouteLegProgress
import org.maplibre.navigation.core.routeprogress.RouteProgress
import org.maplibre.navigation.core.routeprogress.RouteStepProgress

class AndroidMapLibreNavigation(
    private val context: Context,
    val options: MapLibreNavigationOptions = MapLibreNavigationOptions(),
    val locationEngine: LocationEngine,
) {
    var route: DirectionsRoute? = null
        private set

    private val progressChangeListeners = mutableListOf<ProgressChangeListener>()
    private val milestoneEventListeners = mutableListOf<MilestoneEventListener>()
    private val offRouteListeners = mutableListOf<OffRouteListener>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var locationJob: Job? = null
    private var steps: List<FollowedStep> = emptyList()
    private var current: FollowedStep? = null

    fun addProgressChangeListener(listener: ProgressChangeListener) { progressChangeListeners += listener }
    fun addMilestoneEventListener(listener: MilestoneEventListener) { milestoneEventListeners += listener }
    fun addOffRouteListener(listener: OffRouteListener) { offRouteListeners += listener }

    fun startNavigation(directionsRoute: DirectionsRoute) {
        route = directionsRoute
        steps = followedSteps(directionsRoute)
        current = null
        if (locationJob == null) {
            locationJob = scope.launch { locationEngine.listenToLocation(LocationEngine.Request()).collect { onLocation(it) } }
        }
    }

    fun onDestroy() {
        scope.cancel()
        locationJob = null
        route = null
        progressChangeListeners.clear()
        milestoneEventListeners.clear()
        offRouteListeners.clear()
    }

    /** One fix: snapped to the nearest point of the route at or after the current step. */
    internal fun onLocation(location: Location) {
        val directionsRoute = route ?: return
        val fix = Point(location.longitude, location.latitude)
        val from = current?.index ?: 0
        var best: Snap? = null
        for (step in steps.subList(from.coerceAtMost(steps.size), steps.size)) {
            val snap = step.snap(fix)
            if (snap != null && (best == null || snap.offset < best.offset)) best = snap
        }
        if (best == null) return
        // A single fix farther than userLocationSnapDistance from every remaining step raises
        // off-route at once, and no progress is reported for that fix. secondsBeforeReroute is not
        // read, while the library's off-route detection checks more than this one distance.
        if (options.enableOffRouteDetection && best.offset > options.userLocationSnapDistance) {
            offRouteListeners.toList().forEach { it.userOffRoute(location) }
            return
        }
        var snap: Snap = best
        // At the end of a step the next one begins; the steps of no length that follow (the arrival) are reached at once.
        while (snap.step.length - snap.along < STEP_END_METERS && snap.step.index + 1 < steps.size) {
            val next = steps[snap.step.index + 1]
            snap = Snap(next, 0.0, snap.offset, next.points.firstOrNull() ?: snap.point)
        }
        val step = snap.step
        val stepRemaining = (step.length - snap.along).coerceAtLeast(0.0)
        val later = steps.subList(step.index + 1, steps.size)
        val legRemaining = stepRemaining + later.filter { it.legIndex == step.legIndex }.sumOf { it.length }
        val routeRemaining = stepRemaining + later.sumOf { it.length }
        val stepShare = if (step.length > 0.0) stepRemaining / step.length else 0.0
        val durationRemaining = step.step.duration * stepShare + later.sumOf { it.step.duration }
        // currentIntersection and currentLegAnnotation are never set here, so listeners always get
        // them as null; the library fills them from the step's intersections and the leg's
        // annotation.
        val progress = RouteProgress(
            directionsRoute = directionsRoute,
            legIndex = step.legIndex,
            stepIndex = step.stepIndex,
            distanceTraveled = step.start + snap.along,
            distanceRemaining = routeRemaining,
            durationRemaining = durationRemaining,
            legDistanceRemaining = legRemaining,
            stepDistanceRemaining = stepRemaining,
            currentLegProgress = RouteLegProgress(RouteStepProgress(step.step, stepRemaining, snap.along)),
            currentStepPoints = step.points,
            upcomingStepPoints = steps.getOrNull(step.index + 1)?.points,
        )
        // Only latitude and longitude are replaced by the snapped point, and the fix's bearing
        // passes through unchanged. The library's snapping also adjusts the bearing within
        // maxManipulatedCourseAngle.
        val reported = if (options.snapToRoute) {
            location.copy(latitude = snap.point.latitude, longitude = snap.point.longitude)
        } else {
            location
        }
        progressChangeListeners.toList().forEach { it.onProgressChange(reported, progress) }
        // A milestone fires once per change of step and carries only that step's first voice
        // instruction. The library instead fires a voice milestone as each instruction's
        // distanceAlongGeometry is reached.
        if (current != step) {
            current = step
            val announcement = step.step.voiceInstructions?.firstOrNull()?.announcement ?: step.step.maneuver.instruction
            val milestone = VoiceInstructionMilestone(announcement, step.step.voiceInstructions?.firstOrNull()?.ssmlAnnouncement)
            milestoneEventListeners.toList().forEach { it.onMilestoneEvent(progress, announcement, milestone) }
        }
    }

    private fun followedSteps(directionsRoute: DirectionsRoute): List<FollowedStep> {
        val result = mutableListOf<FollowedStep>()
        var start = 0.0
        directionsRoute.legs.forEachIndexed { legIndex, leg ->
            leg.steps.forEachIndexed { stepIndex, step ->
                val points = decode(step).ifEmpty { listOf(step.maneuver.location) }
                val length = points.zipWithNext { a, b -> TurfMeasurement.distance(a, b, TurfUnit.METERS) }.sum()
                result += FollowedStep(result.size, legIndex, stepIndex, step, points, start, length)
                start += length
            }
        }
        return result
    }

    private fun decode(step: LegStep): List<Point> =
        if (step.geometry.isEmpty()) emptyList()
        else PolylineUtils.decode(step.geometry, POLYLINE_PRECISION).map { Point(it.longitude(), it.latitude()) }

    private class FollowedStep(
        val index: Int,
        val legIndex: Int,
        val stepIndex: Int,
        val step: LegStep,
        val points: List<Point>,
        val start: Double,
        val length: Double,
    ) {
        /** The nearest point of this step to [fix], with the metres along the step and the metres off it. */
        fun snap(fix: Point): Snap? {
            if (points.size == 1) return Snap(this, 0.0, TurfMeasurement.distance(fix, points[0], TurfUnit.METERS), points[0])
            var best: Snap? = null
            var along = 0.0
            for ((a, b) in points.zipWithNext()) {
                val segment = TurfMeasurement.distance(a, b, TurfUnit.METERS)
                val t = projection(a, b, fix)
                val point = Point(a.longitude + (b.longitude - a.longitude) * t, a.latitude + (b.latitude - a.latitude) * t)
                val offset = TurfMeasurement.distance(fix, point, TurfUnit.METERS)
                if (best == null || offset < best.offset) best = Snap(this, along + segment * t, offset, point)
                along += segment
            }
            return best
        }

        /** Where [fix] falls on the segment [a, b], 0..1, on a local flat projection. */
        private fun projection(a: Point, b: Point, fix: Point): Double {
            val scale = cos(Math.toRadians(a.latitude))
            val dx = (b.longitude - a.longitude) * scale
            val dy = b.latitude - a.latitude
            val squared = dx * dx + dy * dy
            if (squared == 0.0) return 0.0
            val t = ((fix.longitude - a.longitude) * scale * dx + (fix.latitude - a.latitude) * dy) / squared
            return t.coerceIn(0.0, 1.0)
        }
    }

    private class Snap(val step: FollowedStep, val along: Double, val offset: Double, val point: Point)

    private companion object {
        /** Step geometries are polyline6, as the routes that the app maps. */
        const val POLYLINE_PRECISION = 6
        const val STEP_END_METERS = 1.0
    }
}
