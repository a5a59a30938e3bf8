/*
 * Reports home carousel banner interactions to analytics. Each method sends an event under one
 * carousel category, with a click, swipe or close action and a label built from the campaign name
 * and order. Only a click also records a user event through the batch wrapper, keyed by the
 * campaign name. No state is kept between calls.
 */
package fr.galrotec.feature.home.banner.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper

import javax.inject.Inject

class HomeBannerTracker @Inject constructor(
    private val analytics: AnalyticsManager,
    private val batchEvents: BatchEventWrapper,
) {

    fun trackBannerClick(campaignName: String, order: Int) {
        // Campaign "summer" at order 2 yields the label "summer_2".
        analytics.trackEvent(
            eventCategory = TRACK_VALUE_CATEGORY_HOME_CAROUSEL_DISPLAY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = "${campaignName}_$order",
        )
        batchEvents.trackUserEvent(adOpenedEvent, campaignName)
    }

    fun trackBannerSwipe(campaignName: String, order: Int) {
        analytics.trackEvent(
            eventCategory = TRACK_VALUE_CATEGORY_HOME_CAROUSEL_DISPLAY,
            eventAction = TRACK_VALUE_ACTION_SWIPE,
            eventLabel = "${campaignName}_$order",
        )
    }

    fun trackCloseBannerClick(campaignName: String, order: Int) {
        analytics.trackEvent(
            eventCategory = TRACK_VALUE_CATEGORY_HOME_CAROUSEL_DISPLAY,
            eventAction = TRACK_VALUE_ACTION_CLOSE,
            eventLabel = "${campaignName}_$order",
        )
    }

    companion object {
        /**
         * These strings are the exact category and action values sent, so changing them changes
         * the reported data.
         */
        const val TRACK_VALUE_CATEGORY_HOME_CAROUSEL_DISPLAY = "carrousel_home"
        const val TRACK_VALUE_ACTION_CLICK = "clic"
        const val TRACK_VALUE_ACTION_SWIPE = "swipe"
        const val TRACK_VALUE_ACTION_CLOSE = "fermer"

        private const val adOpenedEvent = "ad_opened"
    }
}
