/*
 * Sends the analytics for the Twitter traffic screen. This is one screen view with a fixed content
 * group and screen name, plus click and load-result events that share one category and source and
 * differ only by label.
 */
package fr.galrotec.feature.twitter.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView
import javax.inject.Inject

class TrafficTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

    fun trackLineTwitterScreen() {
        analyticsManager.trackScreenView(trafficScreenView)
    }

    fun trackOnTweetClick() {
        analyticsManager.trackEvent(eventCategory, eventSource, "clic")
    }

    fun trackOnTwitterAccountClick() {
        analyticsManager.trackEvent(eventCategory, eventSource, accountLabel)
    }

    fun trackTwitterResponse(isSuccessful: Boolean) {
        // The load outcome becomes an ok or ko label on that shared event.
        val result = if (isSuccessful) "ok" else "ko"
        analyticsManager.trackEvent(eventCategory, eventSource, result)
    }

    private companion object {
        const val screenCategory = "twitter"
        const val screenName = "meteo_trafic"
        const val eventCategory = "plus_infos"
        const val eventSource = "twitter"
        const val accountLabel = "compte_twitter"

        val trafficScreenView = TrackedScreenView(contentGroup = screenCategory, screenName = screenName)
    }
}
