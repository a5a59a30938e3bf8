/*
 * Sends screen-view analytics events for the card-reading flow through the injected
 * AnalyticsManager. Each method reports one fixed screen name from the companion constants, always
 * under the same category. Callers only choose which stage to report: reading in progress, success
 * or error.
 */
package fr.bramero.feature.tickets.readcard.tracker

import fr.bramero.library.analytics.AnalyticsManager

import javax.inject.Inject

class TicketsReadCardTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    fun trackReadCardErrorScreen() {
        analyticsManager.trackScreenView(
            name = TRACK_VALUE_SCREEN_TICKETS_READ_CARD_KO,
            category = "canalmobile"
        )
    }

    fun trackReadCardScreen() {
        analyticsManager.trackScreenView(
            name = TRACK_VALUE_SCREEN_TICKETS_READING_CARD,
            category = "canalmobile"
        )
    }

    fun trackReadCardSuccessScreen() {
        analyticsManager.trackScreenView(
            name = TRACK_VALUE_SCREEN_TICKETS_READ_CARD_OK,
            category = "canalmobile"
        )
    }

    /**
     * These values are sent as the screen names, so changing one changes what analytics receives
     * for that screen.
     */
    companion object {
        const val TRACK_VALUE_SCREEN_TICKETS_READ_CARD_KO =
            "titres_lecture_navigo_ko"
        const val TRACK_VALUE_SCREEN_TICKETS_READING_CARD =
            "titres_lecture_navigo_en_cours"
        const val TRACK_VALUE_SCREEN_TICKETS_READ_CARD_OK =
            "titres_lecture_navigo_ok"
    }
}
