/*
 * Builds the home screen card list by filtering repository cards, converting them to UI models and
 * inserting up to two loaded ads after the first and second simple cards. A MediatorLiveData
 * recomputes the list through mergeCards whenever the card source emits, and the two ad sources
 * join only after the ads consent check returns true. The two preference sources do not recompute
 * the list directly; they ask the card repository to refresh instead. The remaining methods
 * forward display, hide, click, expand and last-card events to the tracker, using in-memory state
 * so display and last-card events are sent once.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.model.AdBannerCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.AdNativeCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.CommunicationCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.HomeCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.SimpleCardUiModel
import fr.galrotec.app.android.homelegacy.card.repository.HomeCardRemoteConfigRepository
import fr.galrotec.domain.home.analytics.HomeCardTracker
import fr.galrotec.domain.home.models.HomeCard
import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository
import fr.galrotec.domain.home.repository.HomeCardRepository
import fr.galrotec.domain.privacy.usecases.GetAcceptedPurposesAdsUseCase
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HomeCardViewModel
@Inject
constructor(
    private val cardRepository: HomeCardRepository,
    private val prefRepository: HomeCardPreferenceRepository,
    private val homeCardRemoteConfigRepository: HomeCardRemoteConfigRepository,
    private val homeCardToUiModelConverter: HomeCardToUiModelConverter,
    private val getAcceptedPurposesAdsUseCase: GetAcceptedPurposesAdsUseCase,
    getCustomAdsUseCase: GetCustomAdsUseCase,
    displayMetricsProvider: DisplayMetricsProvider,
    private val cardTracker: HomeCardTracker,
    private val application: Application,
    private val timeRepository: TimeRepository,
) : ViewModel() {

    // Backed by the mediator built in init; its value stays null until one of the card or ad
    // sources emits.
    val cardsLive: LiveData<List<HomeCardUiModel>>

    private val firstAdLiveData: LiveData<AdLoadedUiModel>
    private val secondAdLiveData: LiveData<AdLoadedUiModel>
    private val adWidth: Int

    // Campaign ids already reported as displayed, kept for the lifetime of this ViewModel
    // instance.
    private val trackedCards = mutableListOf<String>()
    // Set by onLastCardReached and cleared only by resetLastCardReachedFlag.
    private var isLastCardDisplayedEventAlreadySent = false

    init {
        // Horizontal space the list and ad card take up on both sides. For example, 16px padding
        // plus an 8px margin, doubled, gives 48px.
        val cardMargin =
            (application.resources.getDimensionPixelSize(R.dimen.home_cards_recyclerview_padding) +
                application.resources.getDimensionPixelSize(
                    R.dimen.home_ad_card_margin
                )) * 2
        val adWidthInPixels = displayMetricsProvider.screenWidth - cardMargin
        // Converts the remaining pixel width to density-independent units for the ad request,
        // truncating any fraction. For example, a 1080px screen minus 48px is 1032px, and at
        // density 3 that gives 344.
        adWidth = (adWidthInPixels / displayMetricsProvider.density).toInt()

        firstAdLiveData =
            getCustomAdsUseCase(
                GetCustomAdsUseCase.Params(
                    AdIdentifier.SECOND_HOME_CARD,
                    adWidth,
                )
            )
        secondAdLiveData =
            getCustomAdsUseCase(
                GetCustomAdsUseCase.Params(
                    AdIdentifier.FOURTH_HOME_CARD,
                    adWidth,
                )
            )

        // MediatorLiveData for the list of cards
        val mediator = MediatorLiveData<List<HomeCardUiModel>>()

        mediator.addSource(cardRepository.cardsLive) { mediator.value = mergeCards() }
        // The consent check suspends, so the ad sources are added asynchronously. A failed result
        // counts as no consent, and in that case ad emissions never trigger mergeCards.
        viewModelScope.launch {
            if (getAcceptedPurposesAdsUseCase().getOrDefault(false)) {
                mediator.addSource(firstAdLiveData) { mediator.value = mergeCards() }
                mediator.addSource(secondAdLiveData) { mediator.value = mergeCards() }
            }
        }
        // When the hidden info card version changes, this passes the info card id and
        // isInfoCardEnabled to the repository rather than setting mediator.value itself.
        mediator.addSource(prefRepository.hiddenInfoCardVersionLive) {
            cardRepository.removeCardSource("home_communication_card", ::isInfoCardEnabled)
        }
        mediator.addSource(prefRepository.isCommunicationCardEnabledLive) {
            cardRepository.refreshCommunicationCards()
        }

        cardsLive = mediator
    }

    private fun addFirstAdCard(cards: List<HomeCardUiModel>): List<HomeCardUiModel> {
        val firstAd = firstAdLiveData.value ?: return cards
        val adCard = toCardUiModel(firstAd, "second-card")

        // Example: for [communication, simple, simple], adPosition is 1 and the ad goes in at
        // index 2.
        val adPosition = cards.indexOfFirst { it is SimpleCardUiModel }
        // Insert after the first simple card, or at the end if there is none
        val insertIndex = if (adPosition == -1) cards.size else adPosition + 1
        return cards.toMutableList().apply { add(insertIndex, adCard) }
    }

    private fun addSecondAdCard(cards: List<HomeCardUiModel>): List<HomeCardUiModel> {
        val secondAd = secondAdLiveData.value ?: return cards
        val adCard = toCardUiModel(secondAd, "fourth-card")

        // The predicate has a side effect, so this relies on indexOfFirst visiting cards in order
        // and stopping at the first true. Example: for [simple, communication, simple], the index
        // is 2 and the ad goes in at 3. With fewer than two simple cards, the ad is appended at
        // the end.
        var simpleCardCount = 0
        val adPosition =
            cards.indexOfFirst { card ->
                if (card is SimpleCardUiModel) {
                    simpleCardCount++
                    if (simpleCardCount == 2) {
                        return@indexOfFirst true
                    }
                }
                false
            }
        // Insert after the second simple card, or at the end if there is none
        val insertIndex = if (adPosition == -1) cards.size else adPosition + 1
        return cards.toMutableList().apply { add(insertIndex, adCard) }
    }

    // Both bounds are exclusive and compared in whole epoch seconds, so a card is invalid exactly
    // at its start or end second. A missing bound leaves that side open.
    private fun hasValidCampaignDate(card: HomeCard): Boolean {
        val now = timeRepository.nowInstant().epochSeconds
        return when {
            card.startDate != null && card.endDate != null -> {
                now > card.startDate!!.epochSeconds && now < card.endDate!!.epochSeconds
            }

            card.startDate != null -> {
                now > card.startDate!!.epochSeconds
            }

            card.endDate != null -> {
                now < card.endDate!!.epochSeconds
            }

            else -> true
        }
    }

    // A null version counts as 0. Example: if the stored hidden version is 3, a card at version 4
    // shows; calling hideInfoCard(4) then hides it until version 5 arrives.
    fun isInfoCardEnabled(infoCard: HomeCard): Boolean {
        return infoCard.isEnabled &&
            (infoCard.version ?: 0L) > prefRepository.hiddenInfoCardVersion.get()
    }

    // A null card source yields an empty list, yet any loaded ads are still appended. The second
    // ad is placed in the list that already contains the first ad.
    private fun mergeCards(): List<HomeCardUiModel> {
        val cards = cardRepository.cardsLive.value ?: emptyList()

        val enabledCards =
            cards
                // Check card is enabled
                .filter { isCardEnabled(it) }

        // Cards that pass the filter but that the converter cannot map are dropped silently.
        val convertedCards = enabledCards.mapNotNull { homeCardToUiModelConverter.convertOrNull(it) }
        // First ad card
        val cardsWithFirstAd = addFirstAdCard(convertedCards)
        // Second ad card
        return addSecondAdCard(cardsWithFirstAd)
    }

    // Each ad slot gets a fixed id, so there is at most one card per slot id in the list.
    private fun toCardUiModel(model: AdLoadedUiModel, id: String): HomeCardUiModel {
        return when (model) {
            is AdLoadedUiModel.Native -> AdNativeCardUiModel(id, model)
            is AdLoadedUiModel.AdaptiveBanner -> AdBannerCardUiModel(id, model)
        }
    }

    // Keyed only by campaign id, so if the same campaign is later shown at another position, that
    // position is not reported.
    fun cardIsDisplayedTracking(campaignId: String, position: Int) {
        if (!trackedCards.contains(campaignId)) {
            trackedCards.add(campaignId)
            cardTracker.trackHomeCardDisplayed(campaignId, position)
        }
    }

    // The hidden event is tracked only if the current list holds a communication card with this
    // id. The preference is written in every case.
    fun hideCard(id: String, version: Long) {
        cardsLive.value?.let { cards ->
            val card =
                cards.filterIsInstance<CommunicationCardUiModel>().firstOrNull { it.id == id }
            card?.let { cardTracker.trackHomeCardHidden(it.campaignId, it.order) }
        }

        prefRepository.setCardEnabled(id, version, false)
    }

    // The stored version becomes the threshold in isInfoCardEnabled, and it also feeds the
    // hiddenInfoCardVersionLive observer set up in init.
    fun hideInfoCard(version: Long) {
        prefRepository.hiddenInfoCardVersion.set(version)
    }

    // The info card id skips the headline, body, image, per-card preference and date checks and
    // uses only the version rule.
    @VisibleForTesting
    fun isCardEnabled(card: HomeCard): Boolean {
        // Info card has specific way to be enabled
        if (card.id == "home_communication_card") {
            return isInfoCardEnabled(card)
        }
        return card.isEnabled &&
            !card.headline.isNullOrBlank() &&
            !card.body.isNullOrBlank() &&
            card.imageReference != null &&
            // Check from local configuration
            prefRepository.isCardEnabled(card.id, card.version) &&
            hasValidCampaignDate(card)
    }

    fun isCardsAnimationEnabled(): Boolean = homeCardRemoteConfigRepository.getHomeCardAnimationsEnabled()

    fun onCardActionClicked(card: CommunicationCardUiModel) {
        cardTracker.trackHomeCardActionClicked(card.campaignId, card.order)
    }

    fun onCardExpanded() = cardTracker.trackHomeCardExpanded()

    // Only native ads are destroyed here; banner values are left as they are. This must be called
    // by the owner, because nothing in this class calls it.
    fun onDestroy() {
        (firstAdLiveData.value as? AdLoadedUiModel.Native)?.destroy()
        (secondAdLiveData.value as? AdLoadedUiModel.Native)?.destroy()
    }

    fun onLastCardReached() {
        if (!isLastCardDisplayedEventAlreadySent) {
            isLastCardDisplayedEventAlreadySent = true
            cardTracker.trackLastHomeCardReached()
        }
    }

    // Lets the next onLastCardReached call send the event again.
    fun resetLastCardReachedFlag() {
        isLastCardDisplayedEventAlreadySent = false
    }
}
