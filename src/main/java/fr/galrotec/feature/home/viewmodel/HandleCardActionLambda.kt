/*
 * Turns a card menu action into either a navigation event or a request to hide the card.
 * Navigation actions emit an event only when the action carries a value. Hide actions take one of
 * two paths. A single fixed card id goes to a dedicated use case. Any other card is hidden only
 * when the cards state is loaded, and a hidden event is tracked if the id matches a communication
 * card. In every case the card menu is then closed.
 */
package fr.galrotec.feature.home.viewmodel

import android.net.Uri

import fr.galrotec.domain.home.models.ActionType
import fr.galrotec.domain.home.models.HideHomeCardParam
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel
import fr.galrotec.feature.home.models.UiModelState

import timber.log.Timber

internal suspend fun handleCardActionLambda(
    model: HomeViewModel,
    cardAction: HomeCardActionUiModel,
) {
    when (cardAction.type) {
        // A null value emits no navigation event for any of the three link types, but the menu is
        // still closed below.
        ActionType.DEEPLINK -> cardAction.value?.let { value ->
            model._uiEvent.emit(HomeViewModel.UiEvent.NavigateToDeeplink(Uri.parse(value)))
        }
        ActionType.BROWSER -> cardAction.value?.let { value ->
            model._uiEvent.emit(HomeViewModel.UiEvent.NavigateToBrowser(value))
        }
        ActionType.LINK -> cardAction.value?.let { value ->
            model._uiEvent.emit(HomeViewModel.UiEvent.NavigateToWebview(value))
        }
        ActionType.DO_NOT_SHOW, ActionType.HIDE -> {
            // This card id goes to its own use case, which receives only the version, and no
            // hidden event is tracked for it.
            if (cardAction.cardId == "home_communication_card") {
                model.hideHomeCardInfoUseCase(cardAction.cardVersion)
            } else {
                val uiState = model._cardsUiState.value
                // If the cards state is not Success, neither tracking nor the hide call happens,
                // so the action is dropped apart from closing the menu.
                if (uiState is UiModelState.Success) {
                    val communicationCard =
                        uiState.data
                            .asSequence()
                            .filterIsInstance<HomeCardUiModel.CommunicationCardUiModel>()
                            .firstOrNull { it.id == cardAction.cardId }

                    // Only communication cards are tracked; a matching card of any other kind is
                    // still hidden, but without a tracking event.
                    if (communicationCard != null) {
                        model.homeCardTracker.trackHomeCardHidden(
                            communicationCard.campaignId,
                            communicationCard.order,
                        )
                    }

                    model.hideHomeCardComUseCase(
                        HideHomeCardParam(
                            cardId = cardAction.cardId,
                            cardVersion = cardAction.cardVersion,
                        ),
                    )
                }
            }
        }
        else -> Timber.w("[HomeCard] Action not implemented : \n$cardAction")
    }
    // This runs after every branch, including unhandled types and skipped hides, so the menu
    // always closes.
    model._uiEvent.emit(HomeViewModel.UiEvent.HideMenuActionCard)
}
