/*
 * A routing response: an optional code string and the list of routes.
 */
package com.elrotor.domain.route.model

data class RoutesDomain(
    val code: String?,
    val routes: List<RouteDomain>,
)
