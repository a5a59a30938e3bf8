package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsRouteTag {
    /**
     * Sample route tag with an icon, other parameters left at their defaults.
     */
    val `routeTagLambda` =
        composableLambdaInstance(-19898722, false, @Composable {
            // The iconUrl points at localhost, so the icon resolves only against a server running
            // on the same host.
            RouteTag(
                text = "+ rapide",
                iconUrl = "http://localhost/icon.svg",
            )
        })
}
