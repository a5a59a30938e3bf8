// Stand-in for MapLibre Navigation core (not served by the registry): progress along the current step.
package org.maplibre.navigation.core.routeprogress

import org.maplibre.navigation.core.models.LegStep

data class RouteStepProgress(
    val step: LegStep,
    val distanceRemaining: Double,
    val distanceTraveled: Double,
)
