// Stand-in for MapLibre Navigation core (not served by the registry): per-segment annotations of a leg.
package org.maplibre.navigation.core.models

data class LegAnnotation(
    val distance: List<Double>? = null,
    val duration: List<Double>? = null,
    val speed: List<Double>? = null,
    val maxSpeed: List<MaxSpeed>? = null,
)
