/*
 * Records one fixed screen view, with a set screen name and channel, for the screen shown when
 * binding to the SDK fails.
 */
package fr.galrotec.feature.tickets.common.tracker

import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketsAccessBindingTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

    fun trackSdkBindErrorScreen() {
        analyticsManager.trackScreenView("titres_telephone_home_service_indisponible", "canalmobile")
    }
}
