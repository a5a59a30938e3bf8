package com.elrotor.data.navigation.session.simulationtunnel

import com.elrotor.data.maplibre.mapper.MapLibreLocationMapper
import com.elrotor.domain.utils.DistanceUtils
import com.elrotor.domain.utils.PointUtils
import com.elrotor.domain.utils.PolylineUtils
import com.elrotor.domain.utils.DistanceUtilsKt.toMs
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.location.engine.LocationEngine
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * Location engine that replays a route from the closest segment to the current position
 * up to the exit point found for the tunnel road class (or the end of the route when there
 * is none), then stops emitting locations.
 */
class TunnelReplayRouteLocationEngine(
    private val scope: CoroutineScope,
    private val mapper: MapLibreLocationMapper,
) : LocationEngine {
    @Volatile
    private var points: List<Point> = emptyList()

    @Volatile
    private var speedLimits: FloatArray = FloatArray(0)

    @Volatile
    private var segmentIndex: Int = 0

    @Volatile
    private var segmentOffset: Double = 0.0

    @Volatile
    private var exitIndex: Int = 0

    @Volatile
    private var replayJob: Job? = null
    @Volatile
    var lastLocation: Location? = null
        private set
    private val callbacks: CopyOnWriteArrayList<Callback> = CopyOnWriteArrayList()
    private val runningState = MutableStateFlow(false)

    /**
     * Exposes whether the replay is running.
     */
    val isRunningFlow: StateFlow<Boolean> = runningState

    /**
     * Prepare the replay for the provided route and start feeding the navigation with fake locations.
     * @param route Route that will be replayed.
     * @param initialLocation Current GPS fix, used to find the segment where the replay starts.
     */
    @Synchronized
    fun assign(
        route: DirectionsRoute,
        initialLocation: Location?,
    ) {
        // The previous ticker is cancelled before the shared fields are overwritten, so it cannot
        // advance the new route.
        cancelReplayJob()
        runningState.value = true

        val routePoints = PolylineUtils.decode(route.geometry)
        // With fewer than two points there is no segment to replay. The running flag is reset
        // without emitting anything.
        if (routePoints.size < 2) {
            runningState.value = false
            return
        }

        points = routePoints
        // There is one limit per segment, so N points give N-1 entries.
        speedLimits = buildSpeedLimits(route, routePoints.size - 1)

        val startPoint = initialLocation?.let { Point(it.longitude, it.latitude) }
        segmentIndex = startPoint?.let { PointUtils.findClosestSegmentIndex(routePoints, it) } ?: 0
        segmentOffset = 0.0

        val exitPoint = PointUtils.findExitPointByClass(route, segmentIndex, routePoints, TUNNEL_CLASS)
        // The fallback is the last point index. The loops stop below it, which keeps
        // segmentIndex + 1 in bounds. With 5 points, exitIndex is 4 and the replay finishes at point 4.
        exitIndex = exitPoint?.let { PointUtils.findClosestSegmentIndex(routePoints, it) } ?: routePoints.lastIndex

        // When the start is already at or past the exit, only the exit fix is emitted and no
        // ticker is started.
        if (segmentIndex >= exitIndex) {
            finishReplay(routePoints)
            return
        }

        // Emit a first fix at the start position.
        val bearing = PointUtils.bearingBetween(
            routePoints[segmentIndex],
            routePoints[(segmentIndex + 1).coerceAtMost(routePoints.lastIndex)],
        )
        val initial = mapper.map(routePoints[segmentIndex], bearing, speedMsAt(segmentIndex))
        notifyCallbacks(initial)
        lastLocation = initial

        startReplayJob()
    }

    /**
     * Stop the internal timer and clear all cached references.
     */
    fun dispose() {
        cancelReplayJob()
        callbacks.clear()
        points = emptyList()
        speedLimits = FloatArray(0)
        lastLocation = null
    }

    /**
     * Start listening to synthetic location updates.
     * @param request Request parameters (ignored in simulation).
     */
    override fun listenToLocation(request: LocationEngine.Request): Flow<Location> =
        callbackFlow {
            val callback =
                object : Callback {
                    override fun onLocationUpdate(location: Location) {
                        trySend(location)
                    }
                }
            callbacks += callback
            // A new subscriber gets the most recent fix immediately instead of waiting for the
            // next tick.
            lastLocation?.let { trySend(it) }
            awaitClose { callbacks -= callback }
        }

    override suspend fun getLastLocation(): Location? = lastLocation

    /**
     * Periodically feed locations until the tunnel exit is reached.
     */
    private fun startReplayJob() {
        replayJob =
            scope.launch {
                // finishReplay sets the running flag to false, which also ends this loop.
                while (isActive && runningState.value) {
                    delay(TICK_MS)
                    // The factor 0.1 is TICK_MS expressed in seconds, so m/s times 0.1 gives
                    // metres per tick. At 13.9 m/s a tick moves 1.39 m. Changing TICK_MS requires
                    // changing this factor too.
                    synchronized(this@TunnelReplayRouteLocationEngine) {
                        if (replayJob !== coroutineContext[Job]) return@launch
                        advance(speedMsAt(segmentIndex) * 0.1)
                    }
                }
            }
    }

    /**
     * Stop the ticker that emits synthetic locations.
     */
    private fun cancelReplayJob() {
        replayJob?.cancel()
        replayJob = null
    }

    /**
     * Notify registered callbacks with the new synthetic location.
     * @param location Newly computed location.
     */
    private fun notifyCallbacks(location: Location) {
        callbacks.forEach { it.onLocationUpdate(location) }
    }

    /**
     * Compute speed limits for each route segment using annotations when available.
     * @param directionsRoute Route providing optional maxspeed annotations.
     * @param segmentCount Expected number of drivable segments.
     */
    private fun buildSpeedLimits(
        directionsRoute: DirectionsRoute,
        segmentCount: Int,
    ): FloatArray {
        val kmh =
            directionsRoute.legs
                .flatMap { leg ->
                    leg.annotation
                        ?.maxSpeed
                        ?.map { speed ->
                            val value = speed?.speed
                            // Missing entries fall back to DEFAULT_SPEED. Values are floored at 1
                            // because a zero limit would move 0 m per tick and the replay would
                            // never end.
                            if (speed != null && value != null) value.toFloat().coerceAtLeast(1.0f) else DEFAULT_SPEED
                        }.orEmpty()
                }
        // Annotations from all legs are concatenated and matched to segments by position. A
        // shorter list is padded with DEFAULT_SPEED and a longer one is cut off.
        return FloatArray(segmentCount) { index -> kmh.getOrNull(index) ?: DEFAULT_SPEED }
    }

    /**
     * Convert the active segment speed limit to meters per second.
     * @param index Current segment index.
     */
    private fun speedMsAt(index: Int): Float = toMs(speedLimits.getOrNull(index) ?: DEFAULT_SPEED)

    /**
     * Advance the replay based on the traveled distance and emit the next synthetic fix.
     * @param distanceMeters Distance to travel for this tick.
     */
    private fun advance(distanceMeters: Double) {
        // The volatile list is read once, so a concurrent dispose cannot swap it mid-tick. After
        // dispose the list is empty and the tick does nothing.
        val path = points
        if (path.size < 2) return

        var remaining = distanceMeters
        while (remaining > 0 && segmentIndex < exitIndex) {
            val from = path[segmentIndex]
            val to = path[segmentIndex + 1]
            val segmentDistance = DistanceUtils.distanceMeters(from, to)
            // Zero-length segments are skipped so they cannot stall the loop or produce a zero
            // divisor.
            if (segmentDistance <= 0.0) {
                segmentIndex += 1
                segmentOffset = 0.0
                continue
            }
            // The ticker can cross several segments in one tick. The leftover distance carries
            // into the next segment.
            val available = segmentDistance - segmentOffset

            if (remaining < available) {
                segmentOffset += remaining
                remaining = 0.0
            } else {
                remaining -= available
                segmentIndex += 1
                segmentOffset = 0.0
            }
        }

        if (segmentIndex >= exitIndex) {
            finishReplay(path)
            return
        }

        val from = path[segmentIndex]
        val to = path[segmentIndex + 1]
        // The floor keeps the division below finite.
        val segmentLength = DistanceUtils.distanceMeters(from, to).coerceAtLeast(1e-6)
        val t = (segmentOffset / segmentLength).coerceIn(0.0, 1.0)
        val point = PointUtils.interpolate(from, to, t)
        val bearing = PointUtils.bearingBetween(from, to)

        val location = mapper.map(point, bearing, speedMsAt(segmentIndex))
        notifyCallbacks(location)
        lastLocation = location
    }

    /**
     * Finalize the simulation when the tunnel exit is reached.
     * @param path Route points.
     */
    private fun finishReplay(path: List<Point>) {
        // The coercion keeps the index in range if exitIndex points past the last point.
        val exit = path[exitIndex.coerceAtMost(path.lastIndex)]
        // Zero bearing and zero speed mark the final, stationary fix.
        val location = mapper.map(exit, 0.0f, 0.0f)
        notifyCallbacks(location)
        lastLocation = location
        runningState.value = false
        // This usually runs inside the replay job itself, so the ticker cancels its own coroutine
        // here.
        cancelReplayJob()
    }

    /**
     * Location update callback contract.
     */
    interface Callback {
        /**
         * Notify the latest replayed location.
         * @param location Synthetic location.
         */
        fun onLocationUpdate(location: Location)
    }

    companion object {
        private const val TICK_MS = 100L
        private const val DEFAULT_SPEED = 50.0f
        private const val TUNNEL_CLASS = "tunnel"
    }
}
