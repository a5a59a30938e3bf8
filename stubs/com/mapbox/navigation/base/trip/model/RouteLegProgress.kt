// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the progress along one leg of a route.
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg

class RouteLegProgress(
    val legIndex: Int,
    val routeLeg: RouteLeg?,
    val currentStepProgress: RouteStepProgress? = null
) {
    /** The step after the current one on this leg, null on the leg's last step. */
    val upcomingStep: LegStep?
        get() = routeLeg?.steps()?.getOrNull((currentStepProgress?.stepIndex ?: 0) + 1)
}
