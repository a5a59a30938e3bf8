/*
 * Sends screen-view analytics events for the three stages of reading a card: loading, success and
 * error. Each method passes a screen value from the companion constants plus a fixed second
 * argument to AnalyticsManager.trackScreenView. The methods share no state and can be called in
 * any order.
 */
package fr.galrotec.feature.tickets.readcard.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

class TicketsReadCardTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {

    fun trackReadCardLoadingScreen() {
        // Only the loading event passes a third argument.
        analyticsManager.trackScreenView(
            TRACK_VALUE_SCREEN_TICKETS_CARD_READING_LOADING,
            "canalmobile",
            "CANALMOBILE_SCREEN_PASS_NAVIGO_READING",
        )
    }

    fun trackReadCardSuccessScreen() {
        analyticsManager.trackScreenView(
            TRACK_VALUE_SCREEN_TICKETS_READ_CARD_OK,
            "canalmobile",
        )
    }

    fun trackReadCardErrorScreen() {
        analyticsManager.trackScreenView(
            TRACK_VALUE_SCREEN_TICKETS_READ_CARD_KO,
            "canalmobile",
        )
    }

    companion object {
        const val TRACK_VALUE_SCREEN_TICKETS_READ_CARD_OK = "titres_lecture_navigo_ok"
        const val TRACK_VALUE_SCREEN_TICKETS_CARD_READING_LOADING = "pass_navigo_reading_loading"
        const val TRACK_VALUE_SCREEN_TICKETS_READ_CARD_KO = "titres_lecture_navigo_ko"
    }
}
