/*
 * Receives either the newly chosen best route or word that the route stays the same.
 */
package com.calvevel.mappygps.ui.view.subHeader

import com.mapbox.api.directions.v5.models.DirectionsRoute

interface RouteChooserCallback {
    fun onBestRouteChosen(bestRoute: DirectionsRoute)
    fun onSameRouteChosen()
}
