package fr.galrotec.feature.tickets.menu.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class is responsible for tracking Events and Screen View
 *
 *
 * @constructor
 * @param analyticsManager analytics manager
 * @param pianoAnalyticsManager piano analytics manager
 */
@Singleton
internal class TicketsMenuTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
) : TicketsMenuTracker {

    override fun trackAccountClick() {
        // Each click event sends both an action and a label. The label is uppercase and is not
        // passed through any lowercasing.
        analyticsManager.trackEvent(
            chapter1 = HOME_PAGE_CHAPTER,
            chapter2 = CANAL_MOBILE_CATEGORY,
            action = "compte_idfm_connect",
            label = "CANALMOBILE_EVENT_HOMEPAGE_IDFM_CONNECT",
        )
    }

    override fun trackHistoryClick() {
    }

    override fun trackNlpContractsClick() {
    }

    override fun trackCsClick() {
        analyticsManager.trackEvent(
            chapter1 = HOME_PAGE_CHAPTER,
            chapter2 = CANAL_MOBILE_CATEGORY,
            action = "customer_service",
            label = "CANALMOBILE_EVENT_HOMEPAGE_CUSTOMER_SERVICE",
        )
    }

    override fun trackFaqClick() {
        analyticsManager.trackEvent(
            chapter1 = HOME_PAGE_CHAPTER,
            chapter2 = CANAL_MOBILE_CATEGORY,
            action = "faq",
            label = "CANALMOBILE_EVENT_HOMEPAGE_FAQ",
        )
    }

    /**
     * Screen views go through the Piano manager with a generated page tag, while clicks go through
     * the AnalyticsManager, so the two are reported through different managers.
     */
    override fun trackTicketsMenuScreenView() {
        pianoAnalyticsManager.trackPageDisplay(
            page = PageDisplayTag.BjrAppTicketsPageLoadSeekHelpHelpMenu
        )
    }

    /**
     * These values fill chapter1 and chapter2 of every click event here, so changing them moves
     * all of those events at once.
     */
    private companion object {
        const val HOME_PAGE_CHAPTER = "homepage"
        const val CANAL_MOBILE_CATEGORY = "canalmobile"
    }
}
