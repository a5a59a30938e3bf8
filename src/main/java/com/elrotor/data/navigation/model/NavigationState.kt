package com.elrotor.data.navigation.model

import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteRequestDomain
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.routeprogress.RouteProgress

/**
 * What the navigator last reported for the running session, with the request and route it
 * follows.
 */
data class NavigationState(
    val routeRequest: RouteRequestDomain? = null,
    val route: RouteDomain? = null,
    val userLocation: Location? = null,
    val routeProgress: RouteProgress? = null,
    val isOffRoute: Boolean = false,
    val isSimulationDebugSession: Boolean = false,
)
