/*
 * Reports screen views for the tickets onboarding through AnalyticsManager, always passing the
 * fixed second argument "canalmobile".
 */
package fr.galrotec.feature.tickets.onboarding.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

internal class TicketsOnboardingTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {

    fun trackScreen(trackedScreen: String) {
        analyticsManager.trackScreenView(trackedScreen, "canalmobile")
    }
}
