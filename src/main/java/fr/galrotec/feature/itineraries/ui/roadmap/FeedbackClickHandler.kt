/*
 * A no-argument click callback that sends OnFeedbackClick to the given roadmap view model each
 * time it is invoked.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class FeedbackClickHandler(
    private val model: RoadmapViewModel,
) : () -> Unit {

    override fun invoke() {
        model.processAction(RoadmapViewModel.UiAction.OnFeedbackClick)
    }
}
