/*
 * Sends crisis analytics events through the injected AnalyticsManager, all under one shared
 * category string; only the navigation event also passes a label, the clicked URL.
 */
package fr.galrotec.app.android.home.crisis.tracker

import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject

class CrisisTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

    fun trackClickNavigation(url: String) {
        analyticsManager.trackEvent("calque_crise", "navigate_to_url", url)
    }

    fun trackCloseCrisis() {
        analyticsManager.trackEvent("calque_crise", "fermer")
    }

    fun trackScrollAllCrisis() {
        analyticsManager.trackEvent("calque_crise", "vu_calque")
    }
}
