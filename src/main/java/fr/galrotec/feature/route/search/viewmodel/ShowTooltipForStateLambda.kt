package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.feature.route.result.ui.model.RouteSearchStateUiModel

/**
 * Petite classe de déclenchement de tooltip liée à un changement d'état.
 */
internal class ShowTooltipForStateLambda(
    private val viewModel: RouteSearchViewModel,
    private val searchState: RouteSearchStateUiModel
) {

    suspend operator fun invoke() {
        // Combines the new search state with the current button value, which may still be null if
        // it was never set.
        viewModel.showTooltipFeedbackUser(
            viewModel.mustShowTooltipFeedbackUser(
                searchState,
                viewModel.feedbackButtonLive.value
            )
        )
    }
}
