/*
 * Sends home-screen analytics through the injected AnalyticsManager: one screen view plus menu,
 * around-me and route-search events, all passing "home" as the first argument.
 */
package fr.galrotec.app.android.home.main.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

internal class HomeTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {

    /**
     * Labels shared by the event methods; the around-me label is reused for both the click and the
     * scroll actions.
     */
    companion object {
        private const val menuLabel = "menu"
        private const val routeSearchLabel = "ou_allons_nous"
        private const val aroundMeLabel = "autourdemoi"
    }

    fun trackHomeScreen() {
        analyticsManager.trackScreenView("homepage", "homepage")
    }

    fun trackMenuOpenClick() {
        analyticsManager.trackEvent("home", menuLabel, "open")
    }

    fun trackAroundMeOpenClick() {
        analyticsManager.trackEvent("home", aroundMeLabel, "clic")
    }

    fun trackAroundMeOpenScroll() {
        analyticsManager.trackEvent("home", aroundMeLabel, "scroll")
    }

    /**
     * Sent without an action argument, unlike the other events.
     */
    fun trackRouteSearchButtonClick() {
        analyticsManager.trackEvent("home", routeSearchLabel)
    }
}
