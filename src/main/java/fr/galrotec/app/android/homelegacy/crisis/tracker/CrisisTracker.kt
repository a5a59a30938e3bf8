/*
 * Sends crisis-layer analytics events, all under one category, for link navigation, reaching the
 * end of the content and closing.
 */
package fr.galrotec.app.android.homelegacy.crisis.tracker

import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject

class CrisisTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {

    fun trackClickNavigation(url: String) {
        // The visited URL is sent along with the event.
        analyticsManager.trackEvent("calque_crise", "navigate_to_url", url)
    }

    fun trackScrollAllCrisis() {
        analyticsManager.trackEvent("calque_crise", "vu_calque")
    }

    fun trackCloseCrisis() {
        analyticsManager.trackEvent("calque_crise", "fermer")
    }
}
