package com.elrotor.data.navigation.session.simulationdebug

import com.elrotor.domain.utils.DistanceUtils
import com.elrotor.domain.utils.PointUtils
import com.elrotor.domain.utils.PolylineUtils
import com.elrotor.data.navigation.session.simulationdebug.AdjustableReplayRouteLocationEngineKt.createLocation
import com.elrotor.data.navigation.session.simulationdebug.AdjustableReplayRouteLocationEngineKt.destinationPoint
import com.elrotor.data.navigation.session.simulationdebug.AdjustableReplayRouteLocationEngineKt.interpolatePoint
import com.elrotor.domain.utils.DistanceUtilsKt.toKmH
import com.elrotor.domain.utils.DistanceUtilsKt.toMs

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.location.engine.LocationEngine
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * A [LocationEngine] that replays a [DirectionsRoute] by traversing its decoded
 * polyline at a configurable speed — without any real GPS hardware.
 *
 * **Lifecycle**:
 * 1. Construct once and store as a field.
 * 2. Call [assign] to load a route and begin emitting positions.
 * 3. Call [updateSpeed] / [updateSpeedMultiplier] at any time to adjust pace.
 * 4. Call [pause] / [resume] to freeze or unfreeze position emission.
 * 5. Call [dispose] to stop the replay and release all resources.
 *
 * **Threading**: All speed/multiplier mutations are backed by [AtomicReference]
 * and [AtomicBoolean] so they are safe to call from any thread. The actual
 * replay loop runs inside [scope] using coroutine delays.
 *
 */
class AdjustableReplayRouteLocationEngine(
    private val scope: CoroutineScope,
    initialSpeed: Float = 45.0f,
    initialMultiplier: Float = 1.0f,
    private val updateIntervalMs: Long = 100L,
) : LocationEngine {

    // ── Constants ─────────────────────────────────────────────────────────
    companion object {
        /**
         * A ramp runs 10 steps of 50 ms, so a multiplier change settles after about 500 ms.
         */
        private const val RAMP_STEP_COUNT = 10f
        private const val RAMP_STEP_DELAY_MS = 50L
    }

    // ── Listener types ────────────────────────────────────────────────────

    /**
     * Listener interface for receiving location updates from the replay engine.
     */
    fun interface Callback {

        /**
         * Called on every replay tick with the simulated [location].
         *
         * @param location The current virtual position on the replayed route.
         */
        fun onLocationUpdate(location: Location)
    }

    // ── State ─────────────────────────────────────────────────────────────

    @Volatile private var replayJob: Job? = null
    private var rampJob: Job? = null

    @Volatile private var routePoints: List<Point> = emptyList()
    /**
     * segmentIndex is the index of the current segment's start point, and segmentProgress is the
     * metres already travelled from that point.
     */
    @Volatile private var segmentIndex = 0
    @Volatile private var segmentProgress = 0.0

    @Volatile
    var lastLocation: Location? = null
        private set

    private val callbacks = CopyOnWriteArrayList<Callback>()

    private val speedMs = AtomicReference<Float>(toMs(initialSpeed))
    private val speedMultiplier = AtomicReference<Float>(
        initialMultiplier.coerceAtLeast(0.1f),
    )
    private val paused = AtomicBoolean(false)

    // Off-route simulation state
    private val offRouteDistance = AtomicReference<Double?>(null)
    private val offRouteDeadline = AtomicLong(0L)

    fun assign(route: DirectionsRoute) {
        val decoded = decodeRoute(route)
        require(decoded.size >= 2) { "Route must contain at least 2 points." }

        // Cancel the old loop and any ramp before swapping points, so a previous replay cannot
        // advance over the new route. An interrupted ramp leaves the multiplier where it stopped.
        cancelJobs()
        routePoints = decoded
        segmentIndex = 0
        segmentProgress = 0.0
        paused.set(false)
        clearOffRoute()

        // Emit first position immediately
        val first = decoded.first()
        // At least two points are required so the first location can carry a bearing toward the
        // second point.
        val second = decoded[1]
        lastLocation = createLocation(
            first,
            PointUtils.bearingBetween(first, second),
            effectiveSpeedMs(),
        )
        lastLocation?.let { notifyListeners(it) }

        startReplayJob()
    }

    /**
     * Updates the simulation speed.
     *
     * @param speedKmh Target speed in km/h. Must be greater than 0.
     */
    fun updateSpeed(speedKmh: Int) {
        require(speedKmh > 0) { "Speed must be greater than 0 km/h." }
        speedMs.set(toMs(speedKmh.toFloat()))
    }

    /**
     * Adjusts the speed multiplier with a smooth ramp-up/down effect.
     *
     * The change is applied incrementally over several steps to avoid
     * abrupt jumps in perceived playback rate.
     *
     * @param multiplier Target multiplier. Must be >= 0.
     */
    fun updateSpeedMultiplier(multiplier: Float) {
        // A multiplier of 0 is accepted. Ticks then move 0 m but still emit the current position
        // with speed 0.
        require(multiplier >= 0f) { "Multiplier must be greater or equal than 0." }

        rampJob?.cancel()
        rampJob = scope.launch {
            val startMultiplier = speedMultiplier.get()
            val delta = multiplier - startMultiplier
            val stepDelta = delta / RAMP_STEP_COUNT

            repeat(RAMP_STEP_COUNT.toInt()) {
                // Each step adds to the current value rather than recomputing from the start.
                // Example: 1.0 to 1.15 gives steps of 0.015.
                speedMultiplier.set(speedMultiplier.get() + stepDelta)
                delay(RAMP_STEP_DELAY_MS)
            }
            // Set the exact target at the end, so float accumulation over the steps cannot leave
            // it slightly off.
            speedMultiplier.set(multiplier)
        }
    }

    /** Pauses position emission. The internal route position is preserved. */
    fun pause() = paused.set(true)

    /** Resumes position emission after a [pause]. */
    fun resume() = paused.set(false)

    /**
     * This reflects only the pause flag. It stays true after the route finishes or the loop is
     * cancelled.
     */
    val isRunning: Boolean get() = !paused.get()

    // ── Off-route simulation ──────────────────────────────────────────────

    fun clearOffRoute() {
        offRouteDistance.set(null)
        offRouteDeadline.set(0L)
    }

    // ── Cleanup ───────────────────────────────────────────────────────────

    /**
     * Cancels all active jobs (replay loop, ramp animation) and clears state.
     * Call this when the engine is no longer needed.
     */
    fun dispose() {
        onStop()
        cancelJobs()
    }

    override fun listenToLocation(request: LocationEngine.Request): Flow<Location> {
        return callbackFlow {

            // trySend never suspends the replay loop. If the flow's buffer is full, that update is
            // dropped.
            val locationCallback = Callback { location ->
                trySend(location)
            }

            callbacks.add(locationCallback)

            // Replay the cached position so a collector that subscribes after assign still gets a
            // location immediately.
            lastLocation?.let { trySend(it) }

            // Unregister when the collector cancels, so closed flows are not notified.
            awaitClose {
                callbacks.remove(locationCallback)
            }
        }
    }

    override suspend fun getLastLocation(): Location? = lastLocation

    fun onStop() {
        cancelJobs()
        // Open flows stay open after this but receive no further updates.
        callbacks.clear()
        routePoints = emptyList()
        segmentIndex = 0
        segmentProgress = 0.0
        lastLocation = null
        clearOffRoute()
    }

    // ── Internal: replay loop ─────────────────────────────────────────────

    private fun startReplayJob() {
        replayJob = scope.launch {
            while (isActive) {
                delay(updateIntervalMs)
                // The loop keeps ticking while paused or empty and only skips movement. The delay
                // comes first because assign has already emitted the start point.
                if (paused.get() || routePoints.size < 2) continue

                val speedMs = effectiveSpeedMs()
                val dt = updateIntervalMs / 1000.0
                // Example: 10 m/s with the default 100 ms interval moves 1 m per tick.
                val distanceToMove = speedMs * dt

                advanceReplay(distanceToMove)
            }
        }
    }

    private fun advanceReplay(distanceToMove: Double) {
        // Read the volatile list once, so the whole step works on a single route even if onStop
        // replaces it.
        val points = routePoints
        var remaining = distanceToMove

        // One tick can cross several segments when the distance per tick exceeds the segment
        // length.
        while (remaining > 0.0 && segmentIndex < points.lastIndex) {
            val from = points[segmentIndex]
            val to = points[segmentIndex + 1]
            val segmentLength = DistanceUtils.distanceMeters(from, to)

            // Skip zero-length segments (duplicate consecutive points)
            if (segmentLength <= 0.0) {
                segmentIndex++
                segmentProgress = 0.0
                continue
            }

            val remainingInSegment = segmentLength - segmentProgress
            if (remaining < remainingInSegment) {
                segmentProgress += remaining
                remaining = 0.0
            } else {
                remaining -= remainingInSegment
                segmentIndex++
                segmentProgress = 0.0
            }
        }

        // Route finished
        if (segmentIndex >= points.lastIndex) {
            // The final location has bearing 0 and speed 0. cancelJobs stops this loop at its next
            // delay.
            val loc = createLocation(points.last(), 0f, 0f)
            lastLocation = loc
            notifyListeners(loc)
            cancelJobs()
            return
        }

        // Interpolate position along the current segment
        val from = points[segmentIndex]
        val to = points[segmentIndex + 1]
        // The segment may be zero-length when nothing moved this tick, because the skip above only
        // runs while distance remains.
        val segmentLength = DistanceUtils.distanceMeters(from, to).coerceAtLeast(1e-6)
        val factor = (segmentProgress / segmentLength).coerceIn(0.0, 1.0)

        val interpolated = interpolatePoint(from, to, factor)
        val point = offsetForOffRoute(interpolated, PointUtils.bearingBetween(from, to))
        val location = createLocation(
            point,
            PointUtils.bearingBetween(from, to),
            effectiveSpeedMs(),
        )

        lastLocation = location
        notifyListeners(location)
    }

    // ── Internal: off-route offset ────────────────────────────────────────

    private fun offsetForOffRoute(point: Point, bearingDeg: Float): Point {
        val distance = offRouteDistance.get() ?: return point

        // The deadline is wall-clock time in milliseconds. Once it is passed, both distance and
        // deadline are cleared.
        if (System.currentTimeMillis() > offRouteDeadline.get()) {
            clearOffRoute()
            return point
        }

        // Offset 90° to the right of the route bearing
        return destinationPoint(
            point,
            distance,
            ((bearingDeg + 90f) % 360f).toDouble(),
        )
    }

    // ── Internal: helpers ─────────────────────────────────────────────────

    private fun effectiveSpeedMs(): Float = speedMs.get() * speedMultiplier.get()

    /**
     * Callbacks run synchronously on the caller's thread. Iteration uses a snapshot, so adding or
     * removing during delivery is allowed.
     */
    private fun notifyListeners(location: Location) {
        for (listener in callbacks) {
            listener.onLocationUpdate(location)
        }
    }

    private fun cancelJobs() {
        rampJob?.cancel()
        rampJob = null
        replayJob?.cancel()
        replayJob = null
    }

    // ── Internal: decoding ────────────────────────────────────────────────

    private fun decodeRoute(route: DirectionsRoute): List<Point> {
        val decoded = PolylineUtils.decode(route.geometry)

        require(decoded.isNotEmpty()) { "Decoded route is empty." }

        val hasInvalidCoordinates = decoded.any {
            // A single out-of-range point rejects the whole route.
            it.latitude !in -90.0..90.0 || it.longitude !in -180.0..180.0
        }

        require(!hasInvalidCoordinates) {
            "Decoded route contains invalid coordinates. Geometry precision is probably incorrect."
        }

        return decoded
    }
}
