/*
 * Builds the ordered list of home cards shown on screen and handles the tracking and hiding events
 * the screen reports back. cardsLive merges the repository's cards with two ads requested at
 * construction. When any of these three emits, cards are filtered, converted, and the two ads are
 * spliced in after the first and second simple card. Info and communication card preference
 * changes don't rebuild the list; they call back into the repository. Display and last-card
 * tracking keep state for the life of this instance, so each event is sent once until reset.
 */
package fr.galrotec.app.android.home.card.viewmodel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.model.AdBannerCardUiModel
import fr.galrotec.app.android.home.card.model.AdNativeCardUiModel
import fr.galrotec.app.android.home.card.model.CommunicationCardUiModel
import fr.galrotec.app.android.home.card.model.HomeCard
import fr.galrotec.app.android.home.card.model.HomeCardUiModel
import fr.galrotec.app.android.home.card.model.SimpleCardUiModel
import fr.galrotec.app.android.home.card.repository.HomeCardPreferenceRepository
import fr.galrotec.app.android.home.card.repository.HomeCardRemoteConfigRepository
import fr.galrotec.app.android.home.card.repository.HomeCardRepository
import fr.galrotec.app.android.home.card.tracker.CardTracker
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject

@HiltViewModel
class HomeCardViewModel @Inject constructor(
    private val cardRepository: HomeCardRepository,
    private val prefRepository: HomeCardPreferenceRepository,
    private val homeCardRemoteConfigRepository: HomeCardRemoteConfigRepository,
    private val homeCardToUiModelConverter: HomeCardToUiModelConverter,
    getCustomAdsUseCase: GetCustomAdsUseCase,
    displayMetricsProvider: DisplayMetricsProvider,
    private val cardTracker: CardTracker,
    private val application: Application,
    private val timeRepository: TimeRepository,
) : ViewModel() {
    /**
     * Spacing is the padding plus the margin, counted on both sides, and is subtracted before
     * dividing by density. With width 1080, padding 16, margin 8 and density 2.625: (1080 - 48) /
     * 2.625 = 393.1, truncated to 393.
     */
    private val cardWidth: Int = run {
        val cardSpacing = (application.resources.getDimensionPixelSize(R.dimen.home_cards_recyclerview_padding) +
            application.resources.getDimensionPixelSize(R.dimen.home_ad_card_margin)) * 2
        ((displayMetricsProvider.screenWidth - cardSpacing) / displayMetricsProvider.density).toInt()
    }
    /**
     * Properties initialise top to bottom, so cardWidth must stay declared above these two
     * requests or they would receive 0.
     */
    private val secondCardAdLive = getCustomAdsUseCase(GetCustomAdsUseCase.Params(AdIdentifier.SECOND_HOME_CARD, cardWidth))
    private val fourthCardAdLive = getCustomAdsUseCase(GetCustomAdsUseCase.Params(AdIdentifier.FOURTH_HOME_CARD, cardWidth))
    /**
     * Grows for the ViewModel's lifetime and is never cleared, so each campaign's display is
     * reported at most once per instance.
     */
    private val trackedCampaignIds = mutableListOf<String>()
    private var lastCardReachedTracked: Boolean = false

    /**
     * Both bounds are strict: with start 100 and end 200, now = 100 or 200 is outside and 150 is
     * inside.
     */
    private fun isWithinSchedule(card: HomeCard): Boolean {
        val now = timeRepository.nowInstant().epochSeconds
        return when {
            card.startDate != null && card.endDate != null ->
                now > card.startDate.epochSeconds && now < card.endDate.epochSeconds

            card.startDate != null -> now > card.startDate.epochSeconds
            card.endDate != null -> now < card.endDate.epochSeconds
            else -> true
        }
    }

    /**
     * A card with version 4 shows while the stored hidden version is 3 and disappears once 4 or
     * more is stored; a null version counts as 0.
     */
    private fun isInfoCardEnabled(card: HomeCard): Boolean =
        card.isEnabled && (card.version ?: 0L) > prefRepository.hiddenInfoCardVersion.get()

    /**
     * MediatorLiveData only listens to its sources while cardsLive itself has an active observer.
     */
    val cardsLive: LiveData<List<HomeCardUiModel>> = MediatorLiveData<List<HomeCardUiModel>>().apply {
        addSource(cardRepository.cardsLive) { value = buildCardList() }
        addSource(secondCardAdLive) { value = buildCardList() }
        addSource(fourthCardAdLive) { value = buildCardList() }
        addSource(prefRepository.hiddenInfoCardVersionLive) {
            cardRepository.removeCardSource("home_communication_card", ::isInfoCardEnabled)
        }
        addSource(prefRepository.isCommunicationCardEnabledLive) {
            cardRepository.refreshCommunicationCards()
        }
    }

    /**
     * A null repository value counts as an empty list, and cards the converter returns null for
     * are dropped. The second ad is inserted first, so the fourth ad's position is counted in a
     * list that already holds it.
     */
    private fun buildCardList(): List<HomeCardUiModel> {
        val enabledCards = (cardRepository.cardsLive.value.orEmpty())
            .filter { isCardEnabled(it) }
            .mapNotNull { homeCardToUiModelConverter.convertOrNull(it) }
        return insertFourthCardAd(insertSecondCardAd(enabledCards))
    }

    private fun insertSecondCardAd(cards: List<HomeCardUiModel>): List<HomeCardUiModel> {
        // For [Info, Simple, Simple] the loop breaks at index 2, so the ad lands between the two
        // simple cards; for an empty list it becomes the only item.
        val ad = secondCardAdLive.value ?: return cards
        // Right after the first simple card, or at the end when there is none
        var index = 0
        for (card in cards) {
            index++
            if (card is SimpleCardUiModel) break
        }
        return cards.toMutableList().apply { add(index, toAdCardUiModel(ad, "second-card")) }
    }

    private fun insertFourthCardAd(cards: List<HomeCardUiModel>): List<HomeCardUiModel> {
        val ad = fourthCardAdLive.value ?: return cards
        // Right after the second simple card, or at the end when there are fewer
        var index = 0
        // Because of the &&, count only increases on simple cards. For [Simple, Info, Simple,
        // Simple] it reaches 2 at index 3, so the ad lands before the last card.
        var count = 0
        for (card in cards) {
            index++
            if (card is SimpleCardUiModel && ++count == 2) break
        }
        return cards.toMutableList().apply { add(index, toAdCardUiModel(ad, "fourth-card")) }
    }

    /**
     * This when has no else branch, so each ad subtype needs its own branch here.
     */
    private fun toAdCardUiModel(ad: AdLoadedUiModel, id: String): HomeCardUiModel = when (ad) {
        is AdLoadedUiModel.Native -> AdNativeCardUiModel(id = id, ad = ad)
        is AdLoadedUiModel.AdaptiveBanner -> AdBannerCardUiModel(id = id, ad = ad)
    }

    /**
     * The order reported the first time wins; later displays of the same campaign at another
     * position are ignored.
     */
    fun cardIsDisplayedTracking(campaignId: String, order: Int) {
        if (!trackedCampaignIds.contains(campaignId)) {
            trackedCampaignIds.add(campaignId)
            cardTracker.trackHomeCardDisplayed(campaignId = campaignId, order = order)
        }
    }

    /**
     * No deduplication: every call sends a carousel display event.
     */
    fun carrouselCardIsDisplayed(card: HomeBannerItemUiModel) {
        cardTracker.trackHomeCarouselCardDisplayed(campaignId = card.campaignId, order = card.order)
    }

    /**
     * The hidden event is only tracked when a CommunicationCardUiModel with this id is in the
     * current list. The preference is written either way, keyed by id and version.
     */
    fun hideCard(id: String, version: Long) {
        cardsLive.value?.let { list ->
            val cardTracking = list.filterIsInstance<CommunicationCardUiModel>().firstOrNull { it.id == id }
            if (cardTracking != null) {
                cardTracker.trackHomeCardHidden(campaignId = cardTracking.campaignId, order = cardTracking.order)
            }
        }
        prefRepository.setCardEnabled(id, version, false)
    }

    /**
     * This is the value isInfoCardEnabled compares against, so info cards whose version is at or
     * below it are filtered out.
     */
    fun hideInfoCard(version: Long) {
        prefRepository.hiddenInfoCardVersion.set(version)
    }

    @VisibleForTesting
    fun isCardEnabled(card: HomeCard): Boolean = if (card.id == "home_communication_card") {
        isInfoCardEnabled(card)
    } else {
        card.isEnabled &&
            card.headline?.isNotBlank() == true &&
            card.body?.isNotBlank() == true &&
            card.imageReference != null &&
            prefRepository.isCardEnabled(card.id, card.version) &&
            isWithinSchedule(card)
    }

    fun isCardsAnimationEnabled(): Boolean = homeCardRemoteConfigRepository.getHomeCardAnimationsEnabled()

    fun onCardActionClicked(card: CommunicationCardUiModel) {
        cardTracker.trackHomeCardActionClicked(campaignId = card.campaignId, order = card.order)
    }

    fun onCardExpanded() {
        cardTracker.trackHomeCardExpanded()
    }

    fun onDestroy() {
        // Only native ads are destroyed here; banner ads are left as they are.
        if (secondCardAdLive.value is AdLoadedUiModel.Native) {
            (secondCardAdLive.value as AdLoadedUiModel.Native).destroy()
        }
        if (fourthCardAdLive.value is AdLoadedUiModel.Native) {
            (fourthCardAdLive.value as AdLoadedUiModel.Native).destroy()
        }
    }

    /**
     * Fires once; further calls do nothing until resetLastCardReachedFlag clears the flag.
     */
    fun onLastCardReached() {
        if (!lastCardReachedTracked) {
            lastCardReachedTracked = true
            cardTracker.trackLastHomeCardReached()
        }
    }

    fun resetLastCardReachedFlag() {
        lastCardReachedTracked = false
    }
}
