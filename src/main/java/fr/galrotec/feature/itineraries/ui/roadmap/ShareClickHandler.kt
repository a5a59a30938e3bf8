/*
 * A click callback that sends OnRoadmapShareClick to the view model, always tagged with the
 * TOP_BAR_ACTION share origin from RouteTracker.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class ShareClickHandler(
    private val model: RoadmapViewModel,
) : () -> Unit {

    override fun invoke() {
        // This sends the same action and origin as TopBarShareHandler, so the view model gets
        // identical input from either class.
        model.processAction(
            RoadmapViewModel.UiAction.OnRoadmapShareClick(
                RouteTracker.RoadmapShareOrigin.TOP_BAR_ACTION,
            ),
        )
    }
}
