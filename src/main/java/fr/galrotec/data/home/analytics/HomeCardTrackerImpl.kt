/*
 * Reports home-card events to AnalyticsManager, each method making one trackEvent call with three
 * strings. Card-specific events use "card_home" first and a label joining a name and index, while
 * expand and last-card events use "home" first, "card_home" second and a fixed third string.
 */
package fr.galrotec.data.home.analytics

import fr.galrotec.domain.home.analytics.HomeCardTracker
import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

class HomeCardTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : HomeCardTracker {

    override fun trackHomeCardActionClicked(cardName: String?, index: Int) {
        // A null cardName is concatenated as the text "null", so index 2 gives the label "null_2".
        analyticsManager.trackEvent("card_home", "en_savoir_plus", cardName + "_" + index)
    }

    override fun trackHomeCardDisplayed(campaignName: String, index: Int) {
        analyticsManager.trackEvent("card_home", "impression", campaignName + "_" + index)
    }

    /**
     * Takes no card or index, so every call sends the same three strings.
     */
    override fun trackHomeCardExpanded() {
        analyticsManager.trackEvent("home", "card_home", "scroll")
    }

    override fun trackHomeCardHidden(cardName: String?, index: Int) {
        analyticsManager.trackEvent("card_home", "ne_plus_afficher", cardName + "_" + index)
    }

    override fun trackLastHomeCardReached() {
        analyticsManager.trackEvent("home", "card_home", "vu_cartes")
    }
}
