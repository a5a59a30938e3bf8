/*
 * Sends analytics events for the crisis overlay, each under one shared category with a fixed
 * action label.
 */
package fr.bramero.app.android.home.crisis.tracker

import fr.bramero.library.analytics.AnalyticsManager
import javax.inject.Inject

class CrisisTracker @Inject constructor(private val analytics: AnalyticsManager) {

    fun trackScrollAllCrisis() {
        analytics.trackEvent("calque_crise", "vu_calque")
    }

    /**
     * Passes the tapped URL as the event's third argument.
     */
    fun trackClickNavigation(url :String) {
        analytics.trackEvent("calque_crise", "navigate_to_url",url)
    }

    fun trackCloseCrisis(){
        analytics.trackEvent("calque_crise", "fermer")
    }
}
