package com.elrotor.data.navigation.session.simulationdebug

import android.content.Context

import com.elrotor.data.navigation.session.NavigationListeners
import com.elrotor.data.navigation.session.NavigationSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.navigation.AndroidMapLibreNavigation
import org.maplibre.navigation.core.navigation.MapLibreNavigationOptions

/**
 * Navigation session that drives MapLibre Navigation with a simulated replay
 * of the given route.
 *
 */
class SimulationDebugNavigationSession(
    context: Context,
    directionRoute: DirectionsRoute,
    listeners: NavigationListeners,
) : NavigationSession() {
    /**
     * With SupervisorJob, a failing child such as a ramp does not cancel the replay loop.
     * Locations are emitted on IO threads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override val locationEngine: AdjustableReplayRouteLocationEngine =
        AdjustableReplayRouteLocationEngine(scope).apply {
            // Set before assign so the first emitted location already carries this speed.
            updateSpeed(DEFAULT_SPEED_KMH)
            // Replay starts here, before navigation exists. Positions emitted meanwhile are cached
            // and replayed when navigation subscribes.
            assign(directionRoute)
        }

    protected override val options: MapLibreNavigationOptions = MapLibreNavigationOptions(
        maxManipulatedCourseAngle = 45.0,
        userLocationSnapDistance = 15.0,
        secondsBeforeReroute = 5,
        defaultMilestonesEnabled = true,
        snapToRoute = true,
        enableOffRouteDetection = false,
        locationAcceptableAccuracyInMetersThreshold = 50,
    )

    override val navigation: AndroidMapLibreNavigation = AndroidMapLibreNavigation(
        context,
        options,
        locationEngine,
    )

    override val listeners: NavigationListeners = listeners

    /**
     * This tracks the requested target, not the engine's ramping value. It starts at 1.0 to match
     * the engine default.
     */
    private var speedMultiplier: Float = 1.0f

    /**
     * This runs after navigation is initialised, because initialisers execute in declaration
     * order.
     */
    init {
        applyListeners(navigation)
    }

    /**
     * Stops navigation, disposes the location engine and cancels all coroutines.
     * Call when the navigation screen is no longer visible.
     */
    override fun dispose() {
        // First stop navigation
        navigation.onDestroy()

        // Then stop engine
        locationEngine.dispose()

        // Finally cancel coroutines
        scope.cancel()
    }

    /**
     * Simulates leaving the route by injecting an off-route event.
     */
    fun simulateOffRoute() {
        // Nothing is sent if no location has been emitted yet or the engine was stopped.
        locationEngine.lastLocation?.let(listeners.offRouteListener::userOffRoute)
    }

    /**
     * Increases the simulated movement speed in steps.
     */
    fun increaseSpeed() {
        speedMultiplier += SPEED_STEP
        locationEngine.updateSpeedMultiplier(speedMultiplier)
    }

    /** Temporarily freezes position updates (navigation session remains active). */
    fun pause() = locationEngine.pause()

    fun isRunning(): Boolean = locationEngine.isRunning

    /**
     * Decreases the simulated movement speed in steps.
     *
     * The multiplier never goes below `0.0` (full stop).
     */
    fun reduceSpeed() {
        speedMultiplier -= SPEED_STEP
        // Example: 0.1 minus 0.15 is clamped to 0.
        if (speedMultiplier < 0f) speedMultiplier = 0f
        locationEngine.updateSpeedMultiplier(speedMultiplier)
    }

    /** Resumes movement after a [pause]. */
    fun resume() = locationEngine.resume()

    companion object {
        private const val DEFAULT_SPEED_KMH = 40
        private const val SPEED_STEP = 0.15f
    }
}
