// Stand-in for MapLibre Navigation core (not served by the registry): progress along the current leg.
package org.maplibre.navigation.core.routeprogress

data class RouteLegProgress(
    val currentStepProgress: RouteStepProgress,
)
