/*
 * Applies each home stream event to the view model's card UI state. Card lists replace the state
 * or merge into it, and ads are inserted only when the advertising purposes are accepted. Events
 * arrive interleaved from merge, so the order of cards and ads is not fixed.
 */
package fr.galrotec.feature.home.viewmodel

import fr.galrotec.feature.home.mappers.mergeWith
import fr.galrotec.feature.home.mappers.toCardUiModel
import fr.galrotec.feature.home.mappers.toUiModel
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import kotlinx.coroutines.flow.FlowCollector

internal class HomeCardsStreamCollector(private val viewModel: HomeViewModel) : FlowCollector<HomeViewModel.HomeCardsStreamEvent> {
    override suspend fun emit(value: HomeViewModel.HomeCardsStreamEvent) {
        when (value) {
            is HomeViewModel.HomeCardsStreamEvent.Cards -> {
                // An empty card list is ignored, so it never clears cards already shown and never
                // turns a non-success state into Success.
                if (value.value.isNotEmpty()) {
                    val cards = value.value.toUiModel()
                    val state = viewModel._cardsUiState.value
                    // If cards are already shown, the new cards are merged into them; from any
                    // other state the new list becomes the first Success.
                    viewModel._cardsUiState.value = if (state is UiModelState.Success) {
                        UiModelState.Success(state.data.mergeWith(cards))
                    } else {
                        UiModelState.Success(cards)
                    }
                }
            }
            is HomeViewModel.HomeCardsStreamEvent.Ad -> {
                // Ads are only shown once the advertising purposes are accepted; a failed lookup counts as refused
                if (viewModel.getAcceptedPurposesAdsUseCase().getOrDefault(false)) {
                    // Only the second and fourth home card ad slots are used, each with its own
                    // fixed key; ads with any other identifier are dropped.
                    when (value.value.adIdentifier) {
                        AdIdentifier.SECOND_HOME_CARD -> viewModel.mergeAdIntoCards(value.value.toCardUiModel("second-card"))
                        AdIdentifier.FOURTH_HOME_CARD -> viewModel.mergeAdIntoCards(value.value.toCardUiModel("fourth-card"))
                        else -> {}
                    }
                }
            }
        }
    }
}
