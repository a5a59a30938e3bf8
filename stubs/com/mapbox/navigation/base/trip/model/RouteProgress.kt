// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the progress along a route, with what follows worked out from the route's legs.
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.navigation.base.speed.model.SpeedLimit

class RouteProgress(
    val route: DirectionsRoute,
    val bannerInstructions: BannerInstructions? = null,
    val currentLegProgress: RouteLegProgress? = null,
    val distanceRemaining: Float,
    val durationRemaining: Double,
    val speedLimit: SpeedLimit? = null
) {
    /** Metres already covered: the route's length less what remains. */
    val distanceTraveled: Float
        get() = ((route.distance() ?: 0.0) - distanceRemaining).toFloat().coerceAtLeast(0f)

    /** The leg after the current one, null on the last leg. */
    val upcomingRouteLeg: RouteLeg?
        get() = route.legs()?.getOrNull((currentLegProgress?.legIndex ?: 0) + 1)
}
