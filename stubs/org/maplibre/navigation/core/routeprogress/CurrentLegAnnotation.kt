// Stand-in for MapLibre Navigation core (not served by the registry): the leg annotation at the user's position.
package org.maplibre.navigation.core.routeprogress

import org.maplibre.navigation.core.models.MaxSpeed

data class CurrentLegAnnotation(
    val index: Int,
    val distanceToAnnotation: Double,
    val distance: Double? = null,
    val duration: Double? = null,
    val speed: Double? = null,
    val maxSpeed: MaxSpeed? = null,
    val congestion: String? = null,
)
