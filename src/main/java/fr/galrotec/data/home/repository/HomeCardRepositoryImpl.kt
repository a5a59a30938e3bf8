/*
 * Builds the home card list in two ways. A LiveData merges the info card and the communication
 * cards as they arrive, without filtering. A Flow recombines both sources with the preference flow
 * and keeps only the visible cards. The info card is checked against the hidden version
 * preference; every other card needs content, an image, an enabled preference and a current date
 * window.
 */
package fr.galrotec.data.home.repository

import androidx.lifecycle.LiveData
import fr.galrotec.domain.home.models.HomeCard
import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository
import fr.galrotec.domain.home.repository.HomeCardRepository
import fr.galrotec.domain.home.repository.HomeCardSourceRepository
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Singleton
class HomeCardRepositoryImpl @Inject constructor(
    private val sourceRepository: HomeCardSourceRepository,
    private val preferenceRepository: HomeCardPreferenceRepository,
    private val timeRepository: TimeRepository
) : HomeCardRepository {

    /**
     * The info card source is added first, so it comes before the communication cards in the
     * LiveData list.
     */
    private val cardsLiveData = HomeCardMediatorLiveData().apply {
        addCardSource(sourceRepository.infoCardLive)
        addCardListSource(sourceRepository.communicationCardsLive)
    }
    override val cardsLive: LiveData<List<HomeCard>>
        get() = cardsLiveData
    /**
     * The third value is ignored; it only re-runs the filter when a tracked enabled key changes,
     * so the hidden state is read again.
     */
    override val cardsFlow: Flow<List<HomeCard>> =
        combine(
            sourceRepository.infoCardFlow,
            sourceRepository.communicationCardsFlow,
            preferenceRepository.isCommunicationCardEnabledFlow
        ) { infoCard, communicationCards, _ ->
            listOfNotNull(infoCard)
                .filter { card ->
                    isCardVisible(card)
                } + communicationCards.filter { card -> isCardVisible(card) }
        }

    private fun isWithinDateRange(card: HomeCard): Boolean {
        val now = timeRepository.nowInstant().epochSeconds
        val startDate = card.startDate
        val endDate = card.endDate
        return when {
            startDate != null && endDate != null -> {
                // Both bounds are exclusive: with start 100 and end 200, a time of 100 or 200
                // hides the card and 150 shows it. A missing bound leaves that side open.
                now > startDate.epochSeconds && now < endDate.epochSeconds
            }
            startDate != null -> now > startDate.epochSeconds
            endDate != null -> now < endDate.epochSeconds
            else -> true
        }
    }

    /**
     * Re-reads the communication source's current value and replays the cached info card alongside
     * it.
     */
    override fun refreshCommunicationCards() {
        cardsLiveData.value = cardsLiveData.refreshCardListSource(
            sourceRepository.communicationCardsLive
        )
    }

    override fun removeCardSource(cardId: String, isEnabled: (HomeCard) -> Boolean) {
        // Only the info card id is handled; any other id does nothing. The source is detached only
        // when isEnabled rejects the card, and nothing here adds it back.
        if (cardId == "home_communication_card") {
            val infoCardSource = sourceRepository.infoCardLive
            (infoCardSource.value as? HomeCard?)?.let { infoCard ->
                if (!isEnabled(infoCard)) {
                    cardsLiveData.removeCardSource(infoCardSource)
                }
            }
        }
    }

    private fun isCardVisible(card: HomeCard) = when (card.id) {
        "home_communication_card" -> isInfoCardVisible(card)
        else -> {
            // Because of short-circuiting, isCardEnabled runs only after the content checks pass,
            // and it may write the enabled flag as a side effect.
            card.isEnabled &&
                !card.headline.isNullOrBlank() &&
                !card.body.isNullOrBlank() &&
                card.imageReference != null &&
                preferenceRepository.isCardEnabled(card.id, card.version) &&
                isWithinDateRange(card)
        }
    }

    /**
     * A null version counts as 0: with hidden version 3, version 4 shows, while a card with no
     * version never shows.
     */
    private fun isInfoCardVisible(card: HomeCard) =
        card.isEnabled && (card.version ?: 0L) > preferenceRepository.hiddenInfoCardVersion.get()
}
