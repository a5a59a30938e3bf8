package fr.galrotec.feature.route.search.viewmodel

/**
 * Publie l'issue de la sélection d'un résultat de recherche
 */
internal class PublishResultSelectionOutcome(
    private val viewModel: RouteSearchViewModel,
    private val outcome: RouteSearchViewModel.ResultSelectionOutcome
) {

    suspend operator fun invoke() {
        // Overwrites the previous outcome. Nothing here actually suspends.
        viewModel.resultSelectionOutcomeEvent.value = outcome
    }
}
