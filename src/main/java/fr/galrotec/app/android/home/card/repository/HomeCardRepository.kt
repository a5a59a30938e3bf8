/*
 * Exposes the merged home card list, built from the info card source followed by the communication
 * cards source. Callers can force a re-read of communication cards or, for the remote info card
 * only, detach its source once the predicate rejects the current card.
 */
package fr.galrotec.app.android.home.card.repository

import androidx.lifecycle.LiveData
import fr.galrotec.app.android.home.card.model.HomeCard
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class HomeCardRepository @Inject constructor(private val cardSourceRepository: HomeCardSourceRepository) {

    private val cardsMediator: HomeCardMediatorLiveData = HomeCardMediatorLiveData().apply {
        addCardSource(cardSourceRepository.infoCardLive)
        addCardListSource(cardSourceRepository.communicationCardsLive)
    }

    val cardsLive: LiveData<List<HomeCard>>
        get() = cardsMediator as LiveData<List<HomeCard>>

    fun refreshCommunicationCards() {
        // Publishes even if the source has not emitted, using its current value.
        cardsMediator.value = cardsMediator.refreshCardListSource(cardSourceRepository.communicationCardsLive)
    }

    fun removeCardSource(cardId: String, isEnabled: (HomeCard) -> Boolean) {
        if (cardId == CardId.ID_REMOTE_INFO) {
            val infoCardLive = cardSourceRepository.infoCardLive
            val currentCard = infoCardLive.value

            if (currentCard != null && !isEnabled(currentCard)) {
                cardsMediator.removeCardSource(infoCardLive)
            }
        }
    }
}
