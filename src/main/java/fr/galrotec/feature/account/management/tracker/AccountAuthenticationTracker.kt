/*
 * Sends account authentication analytics through two channels: one button click event goes to the
 * generic analytics manager, while three screen displays go to the Piano manager as page display
 * tags.
 */
package fr.galrotec.feature.account.management.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager

import javax.inject.Inject

class AccountAuthenticationTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager
) {

    fun trackAccountAuthenticationBtnClickEvent() {
        // Passes three fixed strings as the event's arguments in the order trackEvent takes them,
        // so changing or reordering any of them changes what gets recorded.
        analyticsManager.trackEvent(
            "deconnexion_forcee",
            "clic",
            "me_connecter",
        )
    }

    // PianoEvent

    fun trackAccountConnexionFailedScreen() {
        // Each Piano method maps to exactly one generated PageDisplayTag and sends no extra data.
        pianoAnalyticsManager.trackPageDisplay(
            PageDisplayTag.BjrAppAccountPageLoadLoginConnexionFailed
        )
    }

    fun trackLogOutScreen() {
        pianoAnalyticsManager.trackPageDisplay(
            PageDisplayTag.BjrAppAccountPageLoadManageMySessionAccountLogOut
        )
    }

    fun trackMyAccountScreen() {
        pianoAnalyticsManager.trackPageDisplay(
            PageDisplayTag.BjrAppAccountPageLoadViewMyAccountMyAccount
        )
    }
}
