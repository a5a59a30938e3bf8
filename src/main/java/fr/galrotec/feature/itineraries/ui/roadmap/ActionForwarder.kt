/*
 * Adapts the roadmap view model into a plain (UiAction) -> Unit function, so UI code can send any
 * action straight to processAction.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class ActionForwarder(
    private val model: RoadmapViewModel,
) : (RoadmapViewModel.UiAction) -> Unit {

    override fun invoke(action: RoadmapViewModel.UiAction) {
        model.processAction(action)
    }
}
