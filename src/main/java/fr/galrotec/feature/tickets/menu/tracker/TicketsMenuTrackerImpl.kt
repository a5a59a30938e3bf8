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
            eventCategory = CANAL_MOBILE_CATEGORY,
            eventAction = "compte_idfm_connect",
            eventLabel = "CANALMOBILE_EVENT_HOMEPAGE_IDFM_CONNECT",
        )
    }

    override fun trackHistoryClick() {
    }

    override fun trackNlpContractsClick() {
    }

    override fun trackCsClick() {
        analyticsManager.trackEvent(
            eventCategory = CANAL_MOBILE_CATEGORY,
            eventAction = "customer_service",
            eventLabel = "CANALMOBILE_EVENT_HOMEPAGE_CUSTOMER_SERVICE",
        )
    }

    override fun trackFaqClick() {
        analyticsManager.trackEvent(
            eventCategory = CANAL_MOBILE_CATEGORY,
            eventAction = "faq",
            eventLabel = "CANALMOBILE_EVENT_HOMEPAGE_FAQ",
        )
    }

    /**
     * Screen views go through the Piano manager with a generated page tag, while clicks go through
     * the AnalyticsManager, so the two are reported through different managers.
     */
    override fun trackTicketsMenuScreenView() {
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadSeekHelpHelpMenu
        )
    }

    /**
     * The category of every click event here, so changing it moves all of those events at once.
     */
    private companion object {
        const val CANAL_MOBILE_CATEGORY = "canalmobile"
    }
}
