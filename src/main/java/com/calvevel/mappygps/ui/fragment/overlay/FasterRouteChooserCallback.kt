package com.calvevel.mappygps.ui.fragment.overlay

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.calvevel.mappygps.ui.view.subHeader.RouteChooserCallback

/**
 * Call back used to react to the user choice when an alternative faster route is available.
 */
class FasterRouteChooserCallback(
    private val fragment: CalvevelGPSGUIDefaultFragment
) : RouteChooserCallback {
    /**
     * Called when user decide to switch to the [bestRoute].
     */
    override fun onBestRouteChosen(bestRoute: DirectionsRoute) {
        // Redraws the map with the chosen route through the fragment's navigation view model;
        // nothing else is updated on this choice.
        fragment.getNavigationMapViewModel().draw(bestRoute)
    }

    /**
     * Called when user decide to don't switch to the faster route and keep the current route above
     * everything.
     */
    override fun onSameRouteChosen() {}
}
