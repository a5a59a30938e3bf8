/*
 * Reports each showing of the price zone plan screen as a screen view to the analytics manager,
 * using a fixed screen name and a fixed source label.
 */
package fr.galrotec.feature.tickets.menu.tracker

import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketsPriceZonePlanTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : TicketsPriceZonePlanTracker {

    companion object {
        private const val TRACKING_SCREEN = "plan_zones"
    }

    /**
     * Sent as the second argument of every screen view from this tracker, next to TRACKING_SCREEN.
     */
    private val analyticsSource = "canalmobile"

    override fun trackShowPriceZonePlanScreen() {
        analyticsManager.trackScreenView(
            TRACKING_SCREEN,
            analyticsSource
        )
    }
}
