/*
 * A top bar share callback: each call passes OnRoadmapShareClick with the TOP_BAR_ACTION origin to
 * the view model's processAction.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class TopBarShareHandler(
    private val model: RoadmapViewModel,
) : () -> Unit {

    override fun invoke() {
        model.processAction(
            RoadmapViewModel.UiAction.OnRoadmapShareClick(
                RouteTracker.RoadmapShareOrigin.TOP_BAR_ACTION,
            ),
        )
    }
}
