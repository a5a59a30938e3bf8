/*
 * Sealed states of a trip. Arrival and Route wrap a RouteProgress, and Begin holds a route that
 * may be null plus the navigation options.
 */
package com.calvevel.mappygps.viewmodel.navigation.model

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.calvevel.mappygps.ui.view.speed.SpeedInfo
import com.calvevel.mappygps.ui.view.subHeader.arrival.JourneySummary
import com.calvevel.mappygps.utils.extensions.getSpeedInKmH
import com.calvevel.mappygps.utils.extensions.hasSpeedInKmH

sealed class TripProgress {
    data class Arrival(val progress: RouteProgress) : TripProgress()
    data class Begin(
        val route: DirectionsRoute?,
        val option: NavigationOptions,
    ) : TripProgress()

    data class Route(
        val progress: RouteProgress,
        val location: Location?,
    ) : TripProgress() {
        /**
         * Body properties are computed once when the object is built and are left out of the data
         * class equals and copy.
         */
        val summary = JourneySummary.fromRouteProgress(progress)
        /**
         * A missing speed limit becomes 0. The location may be null, so both speed extensions must
         * accept a null receiver.
         */
        val speedInfo = SpeedInfo(
            speedLimitInKmH = progress.speedLimit?.speedKmph ?: 0,
            hasSpeedInKmH = location.hasSpeedInKmH(),
            speedInKmH = location.getSpeedInKmH(),
        )
    }
}
