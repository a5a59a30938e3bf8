/*
 * Keeps at most one active navigation session and swaps it between a real device-location session,
 * a debug simulation and a tunnel simulation. Each start or switch first disposes the current
 * session through stopSession, then builds the new one and starts it on a route. The two switch
 * methods reuse the old session's route and listeners, and they do nothing when no session exists
 * or it has no route. tunnelSessionState carries the tunnel session so callers can observe its
 * engine's running state. The debug controls act only while a debug simulation is current.
 */
package com.elrotor.data.navigation.session

import android.content.Context
import android.os.Looper

import com.elrotor.data.maplibre.mapper.MapLibreLocationMapper
import com.elrotor.data.navigation.session.real.RealNavigationSession
import com.elrotor.data.navigation.session.simulationdebug.SimulationDebugNavigationSession
import com.elrotor.data.navigation.session.simulationtunnel.SimulationTunnelNavigationSession

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.models.DirectionsRoute

class NavigationSessionManager(
    private val mapLibreLocationMapper: MapLibreLocationMapper
) {

    /**
     * Volatile makes each swap visible to readers on other threads; null means no session is
     * active.
     */
    @Volatile
    private var currentSession: NavigationSession? = null

    /**
     * Only written by updateLastKnownLocation and only read as the starting point of a tunnel
     * simulation; stays null until a location is reported.
     */
    @Volatile
    private var lastLocation: Location? = null

    /**
     * Set only by switchRealToSimulationTunnelSession; the other start paths set it back to null
     * so the running flow falls back to false.
     */
    private val tunnelSessionState = MutableStateFlow<SimulationTunnelNavigationSession?>(null)

    // Follows the running state of the current tunnel session's engine; false when there is none.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val tunnelRunningFlow: Flow<Boolean> =
        tunnelSessionState.transformLatest { session ->
            val flow = session?.locationEngine?.isRunningFlow
                ?: flowOf(false)

            // transformLatest cancels collection of the previous session's flow when a new value
            // arrives, so only the latest session's engine is followed.
            emitAll(flow)
        }
    val isTunnelSimulationRunningFlow: Flow<Boolean>
        get() = tunnelRunningFlow

    fun startRealSession(
        context: Context,
        listeners: NavigationListeners,
        looper: Looper,
        directionRoute: DirectionsRoute
    ) {
        // The old session is destroyed before the new one is built, so its navigation does not
        // keep running alongside.
        stopSession()

        currentSession = RealNavigationSession(
            context = context,
            listeners = listeners,
            looper = looper
        )

        currentSession?.startNavigation(directionRoute)
        tunnelSessionState.value = null
    }

    /**
     * Ignored when no session is active.
     */
    fun updateRoute(directionRoute: DirectionsRoute) {
        val navigation = currentSession
            ?: return

        navigation.updateRoute(directionRoute)
    }

    fun switchRealToSimulationSession(context: Context) {
        val realSession = currentSession
            ?: return

        // Captured before stopSession, because the session is replaced afterwards; without a route
        // the switch is abandoned.
        val route = realSession.navigation.route
            ?: return

        val listeners = realSession.listeners

        stopSession()

        currentSession = SimulationDebugNavigationSession(
            context = context,
            directionRoute = route,
            listeners = listeners
        )

        currentSession?.startNavigation(route)
        tunnelSessionState.value = null
    }

    fun switchRealToSimulationTunnelSession(context: Context) {
        val realSession = currentSession
            ?: return

        val route = realSession.navigation.route
            ?: return

        val listeners = realSession.listeners
        // May be null if no location was ever reported; passed unchanged as initialLocation.
        val realLocation = lastLocation

        stopSession()

        val tunnelSession = SimulationTunnelNavigationSession(
            context = context,
            listeners = listeners,
            initialLocation = realLocation,
            mapLibreLocationMapper = mapLibreLocationMapper
        )

        currentSession = tunnelSession

        currentSession?.startNavigation(route)
        // Published after startNavigation, so isTunnelSimulationRunningFlow then follows this
        // session's engine.
        tunnelSessionState.value = tunnelSession
    }

    val isSimulationTunnelSession: Boolean
        get() = currentSession is SimulationTunnelNavigationSession

    /**
     * Yields null when the current session is not a debug simulation, otherwise Unit; the same
     * holds for the controls below.
     */
    fun increaseSimulationSpeedDebug(): Unit? =
        (currentSession as? SimulationDebugNavigationSession)
            ?.increaseSpeed()

    fun reduceSimulationSpeedDebug(): Unit? =
        (currentSession as? SimulationDebugNavigationSession)
            ?.reduceSpeed()

    fun pauseSimulationDebug(): Unit? =
        (currentSession as? SimulationDebugNavigationSession)
            ?.pause()

    fun resumeSimulationDebug(): Unit? =
        (currentSession as? SimulationDebugNavigationSession)
            ?.resume()

    val isSimulationDebugSession: Boolean
        get() = currentSession is SimulationDebugNavigationSession

    /**
     * False whenever no debug simulation is current.
     */
    val isSimulationDebugRunning: Boolean
        get() = (currentSession as? SimulationDebugNavigationSession)
            ?.isRunning()
            ?: false

    fun simulateOffRouteDebug(): Unit? =
        (currentSession as? SimulationDebugNavigationSession)
            ?.simulateOffRoute()

    fun updateLastKnownLocation(location: Location) {
        lastLocation = location
    }

    /**
     * Does nothing when no session exists; calling it twice is harmless.
     */
    fun stopSession() {
        currentSession?.dispose()
        currentSession = null
    }
}
