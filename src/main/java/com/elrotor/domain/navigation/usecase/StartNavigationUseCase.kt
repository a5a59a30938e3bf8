/*
 * Begins navigating a route by first drawing it on the map, then starting repository navigation
 * with the original request.
 */
package com.elrotor.domain.navigation.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteRequestDomain

class StartNavigationUseCase(
    private val navigationRepository: NavigationRepository,
    private val mapRepository: MapRepository
) {

    operator fun invoke(
        routeRequest: RouteRequestDomain,
        route: RouteDomain
    ) {
        mapRepository.updateMapRoute(route)
        // This use case passes false as the third argument on every call.
        navigationRepository.startNavigation(routeRequest, route, false)
    }
}
