package fr.galrotec.feature.tickets.common.tracker

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance per component, so the constant names below are built once.
 */
@Singleton
@StabilityInferred(parameters = 0)
internal class TicketsIncompatibleNoNfcTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {
    /**
     * Site and category share the same value but go to different arguments.
     */
    private val trackingSite = "canalmobile"
    private val eventCategory = "canalmobile"
    private val screenName = "installation_service_telephone_nfc_incompatible"

    /**
     * Tracks the display of the no nfc screen.
     */
    fun trackNoNfcScreen() {
        analyticsManager.trackScreenView(screenName, trackingSite)
    }

    /**
     * Tracks the learn more event of the no nfc screen.
     */
    fun trackLearnMoreEvent() {
        // Events pass the screen name as their second argument, tying them to the screen tracked
        // above.
        analyticsManager.trackEvent(
            eventCategory,
            screenName,
            "en_savoir_plus"
        )
    }

    /**
     * Tracks the report issue event of the no nfc screen.
     */
    fun trackReportIssueEvent() {
        analyticsManager.trackEvent(
            eventCategory,
            screenName,
            "signaler_un_probleme"
        )
    }
}
