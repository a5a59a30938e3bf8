/*
 * Exposes a navigation session to callers as plain calls and Flows, each one handing its work
 * straight to a use case taken from a Koin container. Building the core only fetches that
 * container. Each use case is resolved lazily on its first use and then reused, so a missing Koin
 * binding shows up at the first call that needs it, not at construction. The calls fall into three
 * groups: starting, stopping and observing navigation; running the tunnel simulator; and forcing
 * or clearing a GPS status. No state lives here beyond the cached use cases.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.location.usecase.ClearForcedGpsStatusUseCase
import com.elrotor.domain.location.usecase.ForceGpsStatusUseCase
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.usecase.ObserveRouteProgressUseCase
import com.elrotor.domain.navigation.usecase.ObserveTunnelUseCase
import com.elrotor.domain.navigation.usecase.ObserveUserLocationOffRouteUseCase
import com.elrotor.domain.navigation.usecase.StartNavigationUseCase
import com.elrotor.domain.navigation.usecase.StopNavigationUseCase
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteRequestDomain
import com.elrotor.domain.simulationtunnel.usecase.IsTunnelSimulationRunningUseCase
import com.elrotor.domain.simulationtunnel.usecase.ObserveTunnelSimulationRunningUseCase
import com.elrotor.domain.simulationtunnel.usecase.StartTunnelSimulateNavigationUseCase
import com.elrotor.domain.simulationtunnel.usecase.StopTunnelSimulateNavigationUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Built over the process's one Koin application, which the other cores share, so that they all
 * follow the session started here. getInstance keeps one core per process.
 */
class RssNavigationNavigationCore(
    context: Context
) {

    /**
     * Fetched once per core at construction; the lazy use cases below read it only when first
     * accessed, so it is always set by then.
     */
    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    companion object {
        // Volatile makes an instance written inside the lock visible to threads that take the
        // lock-free fast path.
        @Volatile
        private var INSTANCE: RssNavigationNavigationCore? = null
        fun getInstance(context: Context): RssNavigationNavigationCore {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // building two cores. The first caller's context is the one used, and later
                // contexts are ignored.
                INSTANCE ?: RssNavigationNavigationCore(context).also { INSTANCE = it }
            }
        }
    }

    // Navigation
    private val startNavigationUseCase: StartNavigationUseCase by lazy {
        // get() infers its type from the property, so each lazy block resolves exactly the use
        // case it is declared as.
        koinApplication.application.get()
    }
    private val stopNavigationUseCase: StopNavigationUseCase by lazy {
        koinApplication.application.get()
    }
    private val observeRouteProgressUseCase: ObserveRouteProgressUseCase by lazy {
        koinApplication.application.get()
    }
    private val observeUserLocationOffRouteUseCase: ObserveUserLocationOffRouteUseCase by lazy {
        koinApplication.application.get()
    }
    private val observeTunnelUseCase: ObserveTunnelUseCase by lazy {
        koinApplication.application.get()
    }

    // Tunnel simulator
    private val observeTunnelSimulationRunningUseCase: ObserveTunnelSimulationRunningUseCase by lazy {
        koinApplication.application.get()
    }
    private val startTunnelSimulateNavigationUseCase: StartTunnelSimulateNavigationUseCase by lazy {
        koinApplication.application.get()
    }
    private val stopTunnelSimulateNavigationUseCase: StopTunnelSimulateNavigationUseCase by lazy {
        koinApplication.application.get()
    }
    private val isTunnelSimulationRunningUseCase: IsTunnelSimulationRunningUseCase by lazy {
        koinApplication.application.get()
    }

    // GPS status
    private val clearForcedGpsStatusUseCase: ClearForcedGpsStatusUseCase by lazy {
        koinApplication.application.get()
    }
    private val forceGpsStatusUseCase: ForceGpsStatusUseCase by lazy {
        koinApplication.application.get()
    }

    // Navigation
    fun startNavigation(
        routeRequest: RouteRequestDomain,
        route: RouteDomain
    ) = startNavigationUseCase.invoke(routeRequest, route)

    fun stopNavigation() = stopNavigationUseCase.invoke()

    fun listenRouteProgress(): Flow<NavigationRoute> = observeRouteProgressUseCase.invoke()

    /**
     * May emit null as well as a location; a non-null LocationDomain is the type that
     * RssNavigationRoutesCore.updateOffRoute takes.
     */
    fun listenUserLocationOffRoute(): Flow<LocationDomain?> {
        return observeUserLocationOffRouteUseCase.invoke()
    }

    fun listenTunnel(): Flow<Boolean> = observeTunnelUseCase.invoke()

    // Tunnel simulator
    fun listenTunnelSimulationRunning(): Flow<Boolean> {
        return observeTunnelSimulationRunningUseCase.invoke()
    }

    fun startTunnelSimulateNavigation() = startTunnelSimulateNavigationUseCase.invoke()

    fun stopTunnelSimulateNavigation() = stopTunnelSimulateNavigationUseCase.invoke()

    /**
     * A one-off Boolean read, where listenTunnelSimulationRunning returns a Flow to collect
     * instead.
     */
    fun isTunnelSimulationRunning(): Boolean {
        return isTunnelSimulationRunningUseCase.invoke()
    }

    // GPS status
    fun clearForcedGpsStatus() {
        clearForcedGpsStatusUseCase.invoke()
    }

    fun forceGpsStatus(forced: Boolean) {
        forceGpsStatusUseCase.invoke(forced)
    }
}
