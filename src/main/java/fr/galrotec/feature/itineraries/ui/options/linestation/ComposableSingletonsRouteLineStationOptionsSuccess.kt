/*
 * Preview content that renders the success sample state with click callbacks that ignore their
 * argument.
 */
package fr.galrotec.feature.itineraries.ui.options.linestation

import androidx.compose.runtime.Composable

internal val successContent: @Composable () -> Unit = {
    RouteLineStationOptionsSuccess(
        RouteLineStationOptionsPreviewProvidersKt.getRouteLineStationOptionsUiStateSuccess(),
        { _ -> },
        { _ -> },
    )
}
