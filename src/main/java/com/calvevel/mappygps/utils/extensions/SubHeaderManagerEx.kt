/*
 * Lets SubHeaderView's faster-route prompt take two lambdas, wrapping them in a
 * RouteChooserCallback that forwards either the chosen best route or the choice to keep the
 * current route.
 */
package com.calvevel.mappygps.utils.extensions

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.calvevel.mappygps.ui.view.subHeader.RouteChooserCallback
import com.calvevel.mappygps.ui.view.subHeader.SubHeaderView

@OptIn(CalvevelGPSInternalApi::class)
internal fun SubHeaderView.onFasterRouteFound(
    bestRoute: DirectionsRoute,
    seconds: Int,
    onBestRouteChosen: (DirectionsRoute) -> Unit = {},
    onSameRouteChosen: () -> Unit = {},

    ) {
    // The callback object does not match this extension's lambda parameters, so the call reaches
    // another overload rather than recursing.
    onFasterRouteFound(bestRoute, seconds, object : RouteChooserCallback {
        override fun onBestRouteChosen(bestRoute: DirectionsRoute) {
            onBestRouteChosen.invoke(bestRoute)
        }

        override fun onSameRouteChosen() {
            onSameRouteChosen.invoke()
        }
    })
}
