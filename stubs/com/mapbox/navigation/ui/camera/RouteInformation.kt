// Stand-in for Mapbox Navigation SDK v1 UI (not served by the registry): what the camera knows of the route at an update.
package com.mapbox.navigation.ui.camera

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.base.trip.model.RouteProgress

data class RouteInformation(
    val route: DirectionsRoute?,
    val location: Location?,
    val routeProgress: RouteProgress?
)
