/*
 * Carries a route's next-time data, its navigation extras and an optional error model.
 */
package fr.galrotec.feature.nextstops.apix.model

import fr.galrotec.library.navigation.extras.NextStopsExtras

data class RouteNextStopsUiModel(
    val routeNextTimeUiModel: RouteNextTimeUiModel?,
    val nextStopParameters: NextStopsExtras,
    val nextTimeErrorUiModel: NextTimeErrorUiModel?
)
