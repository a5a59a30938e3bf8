/*
 * Sends home screen analytics through two channels: the screen view and the click and scroll
 * events go to AnalyticsManager, while the page display goes to the Piano manager as a generated
 * tag. Every event shares the "home" category and takes its label from the companion constants,
 * with an optional third argument naming the action.
 */
package fr.galrotec.app.android.homelegacy.main.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import javax.inject.Inject

class HomeTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
) {

    companion object {
        private const val menuLabel = "menu"
        private const val aroundMeLabel = "autourdemoi"
        private const val routeSearchLabel = "ou_allons_nous"
    }

    fun trackHomeScreen() {
        analyticsManager.trackScreenView("homepage", "homepage")
    }

    /**
     * Separate from trackHomeScreen: it reports the same screen to Piano through a generated tag
     * instead of a screen name.
     */
    fun trackHomeScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppHomePageLoadViewHomeHomePage)
    }

    /**
     * Unlike the other events, this one passes no action argument.
     */
    fun trackRouteSearchButtonClick() {
        analyticsManager.trackEvent("home", routeSearchLabel)
    }

    fun trackMenuOpenClick() {
        analyticsManager.trackEvent("home", menuLabel, "open")
    }

    fun trackAroundMeOpenClick() {
        analyticsManager.trackEvent("home", aroundMeLabel, "clic")
    }

    /**
     * Same label as trackAroundMeOpenClick; only the "scroll" action tells the two apart.
     */
    fun trackAroundMeOpenScroll() {
        analyticsManager.trackEvent("home", aroundMeLabel, "scroll")
    }
}
