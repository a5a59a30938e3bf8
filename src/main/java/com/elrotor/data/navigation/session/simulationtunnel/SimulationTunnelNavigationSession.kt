/*
 * Runs a navigation session whose positions come from a route replay instead of GPS. The session
 * builds an IO scope, a TunnelReplayRouteLocationEngine bound to that scope, fixed options, and an
 * AndroidMapLibreNavigation that uses both. Listeners are attached at construction.
 * startNavigation seeds the engine with the route before the base class starts navigation, and
 * dispose tears things down in order: engine, then navigation, then scope.
 */
package com.elrotor.data.navigation.session.simulationtunnel

import android.content.Context
import com.elrotor.data.maplibre.mapper.MapLibreLocationMapper
import com.elrotor.data.navigation.session.NavigationListeners
import com.elrotor.data.navigation.session.NavigationSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.navigation.AndroidMapLibreNavigation
import org.maplibre.navigation.core.navigation.MapLibreNavigationOptions

class SimulationTunnelNavigationSession(
    context: Context,
    override val listeners: NavigationListeners,
    private val initialLocation: Location?,
    mapLibreLocationMapper: MapLibreLocationMapper,
) : NavigationSession() {
    /**
     * With SupervisorJob, one failed child does not cancel the scope. The session owns this scope
     * and cancels it in dispose.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override val locationEngine: TunnelReplayRouteLocationEngine =
        TunnelReplayRouteLocationEngine(scope, mapLibreLocationMapper)

    /**
     * Off-route detection is disabled, and positions snap to the route within 15 m.
     */
    override val options: MapLibreNavigationOptions =
        MapLibreNavigationOptions(
            maxManipulatedCourseAngle = 45.0,
            userLocationSnapDistance = 15.0,
            secondsBeforeReroute = 5,
            defaultMilestonesEnabled = true,
            snapToRoute = true,
            enableOffRouteDetection = false,
            roundingIncrement = 50,
        )

    override val navigation: AndroidMapLibreNavigation =
        AndroidMapLibreNavigation(
            context,
            options,
            locationEngine,
        )

    init {
        applyListeners(navigation)
    }

    override fun startNavigation(directionsRoute: DirectionsRoute) {
        // Assigning normally emits a start fix and launches the ticker, so the engine already
        // holds a last location when navigation starts.
        locationEngine.assign(directionsRoute, initialLocation)
        super.startNavigation(directionsRoute)
    }

    override fun dispose() {
        locationEngine.dispose()
        navigation.onDestroy()
        // The scope is cancelled last because the engine's replay ticker runs in it.
        scope.cancel()
    }
}
