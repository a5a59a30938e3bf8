// Stand-in for MapLibre Navigation core (not served by the registry): a route as the navigator follows it.
package org.maplibre.navigation.core.models

data class DirectionsRoute(
    val geometry: String,
    val legs: List<RouteLeg>,
    val distance: Double,
    val duration: Double,
    val durationTypical: Double? = null,
    val weight: Double? = null,
    val weightName: String? = null,
    val voiceLocale: String? = null,
    val routeOptions: RouteOptions? = null,
)
