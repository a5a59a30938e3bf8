package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * Receives refresh results: the new route on success, or a RouteRefreshError on failure.
 */
interface RouteRefreshCallback {

    /**
     * This method is invoked when the refresh request returns a new [DirectionsRoute] object.
     */
    fun onRefresh(directionsRoute: DirectionsRoute)

    /**
     * This method is called when the Directions Refresh API call fails.
     * @param error the error which occurred
     */
    fun onError(error: RouteRefreshError)
}
