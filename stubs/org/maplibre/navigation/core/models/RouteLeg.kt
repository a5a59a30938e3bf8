// Stand-in for MapLibre Navigation core (not served by the registry): one leg of a route.
package org.maplibre.navigation.core.models

data class RouteLeg(
    val distance: Double,
    val duration: Double,
    val steps: List<LegStep>,
    val durationTypical: Double? = null,
    val annotation: LegAnnotation? = null,
    val summary: String? = null,
)
