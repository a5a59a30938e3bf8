// Stand-in for MapLibre Navigation core (not served by the registry): progress along the route.
package org.maplibre.navigation.core.routeprogress

import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.StepIntersection

/**
 * Holds one snapshot of route progress: leg and step indices, distances and duration left, and
 * optional intersection, step points and annotation.
 */
data class RouteProgress(
    val directionsRoute: DirectionsRoute,
    val legIndex: Int,
    val stepIndex: Int,
    val distanceTraveled: Double,
    val distanceRemaining: Double,
    val durationRemaining: Double,
    val legDistanceRemaining: Double,
    val stepDistanceRemaining: Double,
    val currentLegProgress: RouteLegProgress,
    val currentIntersection: StepIntersection? = null,
    val currentStepPoints: List<Point>? = null,
    val upcomingStepPoints: List<Point>? = null,
    val currentLegAnnotation: CurrentLegAnnotation? = null,
)
