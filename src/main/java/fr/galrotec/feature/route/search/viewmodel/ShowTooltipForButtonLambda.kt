package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel

/**
 * Petite classe de déclenchement de tooltip liée à un changement de bouton
 */
internal class ShowTooltipForButtonLambda(
    private val viewModel: RouteSearchViewModel,
    private val buttonModel: RouteFeedbackButtonUiModel
) {

    suspend operator fun invoke() {
        // Same rule as the state trigger, but the new button is combined with the last search
        // state, which may be null.
        viewModel.showTooltipFeedbackUser(
            viewModel.mustShowTooltipFeedbackUser(
                viewModel.searchStateUiLive.value,
                buttonModel
            )
        )
    }
}
