/*
 * Reports that the price zone plan screen was shown by sending one screen view to the injected
 * analytics manager.
 */
package fr.galrotec.feature.tickets.plan.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TicketsPriceZonePlanTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : TicketsPriceZonePlanTracker {

    /**
     * Fixed channel value passed with every screen view this tracker sends.
     */
    private val channelName = "canalmobile"

    override fun trackShowPriceZonePlanScreen() {
        analyticsManager.trackScreenView(
            "plan_zones",
            channelName
        )
    }

}
