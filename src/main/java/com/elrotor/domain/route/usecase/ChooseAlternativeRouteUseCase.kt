/*
 * Fetches an updated route for a chosen alternative id and, if one comes back, sends it to both
 * the map and the navigation state. invoke reads the current route request once from the
 * navigation repository. It then asks the route repository for an update built from that request's
 * origin, destination and steps plus the id, and keeps the first returned route. Any failure is
 * logged and ends the call without changes, except cancellation, which is rethrown.
 */
package com.elrotor.domain.route.usecase

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteRequestDomain
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.firstOrNull

/**Use case responsible for selecting and applying an alternative route */
public class ChooseAlternativeRouteUseCase internal constructor(
    private val appConfigRepository: AppConfigRepository,
    private val navigationRepository: NavigationRepository,
    private val routeRepository: RouteRepository,
    private val mapRepository: MapRepository,
    private val debugModeRepository: DebugModeRepository,
) {
    /**
     * Executes the use case and applies the selected alternative route.
     *
     * @param routeId selected route id
     */
    public suspend operator fun invoke(routeId: String) {
        // If the flow ends without emitting, or emits null, nothing is fetched or updated.
        val routeRequest = navigationRepository.routeRequest.firstOrNull() ?: return
        // An empty routes list also yields null here, so both updates below are skipped.
        val route = requestRouteUpdate(domain = routeRequest, routeId = routeId) ?: return

        mapRepository.updateMapRoute(route)
        navigationRepository.updateRoute(routeRequest, route)
    }

    private suspend fun requestRouteUpdate(domain: RouteRequestDomain, routeId: String): RouteDomain? = try {
        val environment = appConfigRepository.selectedApplicationEnvironment()
        routeRepository
            .fetchRoutesUpdate(
                environment,
                domain.origin,
                domain.destination,
                domain.steps,
                routeId,
            ).routes
            .firstOrNull()
    } catch (exception: Throwable) {
        // Cancellation is logged here too, before it is rethrown below.
        debugModeRepository.log(
            type = LogTypeDomain.ERROR,
            tag = TAG,
            message = "Error fetching route alternative update",
            throwable = exception,
        )
        // Rethrowing keeps coroutine cancellation propagating instead of turning it into a null
        // result.
        if (exception is CancellationException) throw exception
        null
    }

    private companion object {
        private const val TAG = "ChooseAlternativeRouteUseCase"
    }
}
