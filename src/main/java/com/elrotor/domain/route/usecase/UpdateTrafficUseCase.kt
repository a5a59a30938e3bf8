/*
 * Refreshes the active navigation route with traffic data and raises traffic alerts from the
 * change. invoke reads the current request and route, fetches an update of that same route by its
 * signature, and pushes it to the map and navigation state before any alert is decided. It then
 * searches for a fresh route from the current location. If that route has a different signature
 * and is at least the threshold faster, a new-itinerary alert is raised and the ETA alerts are
 * skipped. Fetch failures are logged and yield no update, while cancellation is rethrown.
 */
package com.elrotor.domain.route.usecase

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteRequestDomain

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.firstOrNull

import kotlin.math.abs

class UpdateTrafficUseCase(
    private val appConfigRepository: AppConfigRepository,
    private val navigationRepository: NavigationRepository,
    private val routeRepository: RouteRepository,
    private val alertRepository: AlertRepository,
    private val mapRepository: MapRepository,
    private val debugModeRepository: DebugModeRepository,
    private val locationRepository: LocationRepository
) {
    companion object {
        private const val TAG = "UpdateTrafficUseCase"
        /**
         * Both alert checks use this: a difference of 300 or more, in the same units as route
         * duration, triggers an alert.
         */
        private const val TRAFFIC_THRESHOLD_SECONDS = 5 * 60
    }

    suspend operator fun invoke() {
        val request = navigationRepository.routeRequest.firstOrNull() ?: return
        val route = navigationRepository.route.firstOrNull() ?: return
        val updatedRoute = requestRouteUpdate(request, route) ?: return

        mapRepository.updateMapRoute(updatedRoute)
        navigationRepository.updateRoute(request, updatedRoute)

        // The new-itinerary alert takes precedence, so when it fires no ETA alert is added for
        // this update.
        if (handleNewItineraryFound(request, updatedRoute)) return

        handleETASignificantChangeAlert(route, updatedRoute)
    }

    private suspend fun requestRouteUpdate(
        request: RouteRequestDomain,
        route: RouteDomain
    ): RouteDomain? {
        return try {
            // Without a signature the existing route cannot be refreshed, so the whole update is
            // skipped.
            val signature = route.signature ?: return null
            val environment = appConfigRepository.selectedApplicationEnvironment()
            val routes =
                routeRepository.fetchRoutesUpdate(
                    environment,
                    request.origin,
                    request.destination,
                    request.steps,
                    signature
                )

            routes.routes.firstOrNull()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            debugModeRepository.log(
                type = LogTypeDomain.ERROR,
                tag = TAG,
                message = "Error fetching route update",
                throwable = e
            )
            null
        }
    }

    private suspend fun handleETASignificantChangeAlert(oldRoute: RouteDomain, newRoute: RouteDomain) {
        val diffDuration = newRoute.duration - oldRoute.duration
        // Example: old 1200 and new 1560 give a difference of 360, so TrafficIncreased(6) is
        // added. A drop to 840 gives -360 and TrafficReduced(6). Differences from -299 to 299 add
        // nothing.
        val minutes = abs(diffDuration / 60).toInt()

        when {
            diffDuration >= TRAFFIC_THRESHOLD_SECONDS -> {
                alertRepository.addAlert(AlertDomain.TrafficIncreased(minutes))
            }

            diffDuration <= -TRAFFIC_THRESHOLD_SECONDS -> {
                alertRepository.addAlert(AlertDomain.TrafficReduced(minutes))
            }
        }
    }

    private suspend fun handleNewItineraryFound(
        request: RouteRequestDomain,
        route: RouteDomain
    ): Boolean {
        val newRoute = requestNewRoute(request) ?: return false

        val isSignatureChanged =
            newRoute.signature != null &&
                route.signature != null &&
                newRoute.signature != route.signature

        // A positive value means the fresh route is shorter. For example, 1800 against 1440 gives
        // 360, which passes the threshold and yields NewItineraryFound(6) when the signatures
        // differ.
        val diffDuration = route.duration - newRoute.duration

        if (!isSignatureChanged || !(diffDuration >= TRAFFIC_THRESHOLD_SECONDS)) return false

        val minutes = (diffDuration / 60).toInt()
        alertRepository.addAlert(AlertDomain.NewItineraryFound(minutes, newRoute.signature))
        return true
    }

    private suspend fun requestNewRoute(request: RouteRequestDomain): RouteDomain? {
        return try {
            val location = locationRepository.getCurrentLocation() ?: return null
            val environment = appConfigRepository.selectedApplicationEnvironment()
            // Starts from the current position instead of the original origin, and passes no
            // signature, unlike the update fetch.
            val updatedOrigin = request.origin.copy(position = location.position)
            val routes =
                routeRepository.fetchRoutes(
                    environment,
                    updatedOrigin,
                    request.destination,
                    request.steps
                )
            routes.routes.firstOrNull()
        } catch (e: Throwable) {
            debugModeRepository.log(
                type = LogTypeDomain.WARNING,
                tag = TAG,
                message = "Error fetching new route",
                throwable = e
            )
            // The error is logged even on cancellation before being rethrown, so the caller's
            // cancellation still propagates.
            if (e is CancellationException) throw e
            null
        }
    }
}
