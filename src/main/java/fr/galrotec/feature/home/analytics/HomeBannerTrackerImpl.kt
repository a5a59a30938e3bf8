/*
 * Reports home carousel banner interactions to analytics. Each of the four methods sends one event
 * in category "carrousel_home" with its own action and a label joining the campaign name and
 * banner index. Clicks alone also send a user event through batchEvents.
 */
package fr.galrotec.feature.home.analytics

import fr.galrotec.domain.home.analytics.HomeBannerTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import javax.inject.Inject

internal class HomeBannerTrackerImpl @Inject constructor(
    private val analytics: AnalyticsManager,
    private val batchEvents: BatchEventWrapper,
) : HomeBannerTracker {

    /**
     * Label example: campaign "spring" at index 2 gives "spring_2"; the same label format is used
     * by all four events.
     */
    override fun trackBannerClick(campaignName: String, index: Int) {
        analytics.trackEvent(
            eventCategory = "carrousel_home",
            eventAction = "clic",
            eventLabel = "${campaignName}_$index",
        )
        // This event is keyed by campaign name alone, without the index, so clicks on the same
        // campaign at different positions look identical here.
        batchEvents.trackUserEvent("ad_opened", campaignName)
    }

    override fun trackBannerDisplayed(campaignName: String, index: Int) {
        analytics.trackEvent(
            eventCategory = "carrousel_home",
            eventAction = "impression",
            eventLabel = "${campaignName}_$index",
        )
    }

    override fun trackBannerSwipe(campaignName: String, index: Int) {
        analytics.trackEvent(
            eventCategory = "carrousel_home",
            eventAction = "swipe",
            eventLabel = "${campaignName}_$index",
        )
    }

    override fun trackCloseBannerClick(campaignName: String, index: Int) {
        analytics.trackEvent(
            eventCategory = "carrousel_home",
            eventAction = "fermer",
            eventLabel = "${campaignName}_$index",
        )
    }
}
