package fr.galrotec.feature.tickets.history.ui.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.extension.toLowerCaseLocalized

import javax.inject.Inject

/**
 * This class is responsible for tracking Events and Screen View
 *
 * @constructor Create Tickets history tracker
 */
class TicketsHistoryTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {

    /**
     * Remove the non-breaking space and € suffix from a price
     */
    private fun String.removeEuroSuffix() = replace("\u00A0€", "")

    /**
     * Track display invoice error screen.
     *
     */
    fun trackDisplayInvoiceErrorScreen() {
        // Screen views without a price use fixed lowercase names and need no cleaning.
        analyticsManager.trackScreenView(
            screenName = "facture_erreur",
            contentGroup = "canalmobile",
        )
    }

    /**
     * Track display invoice resended screen.
     *
     */
    fun trackDisplayInvoiceResendedScreen() {
        analyticsManager.trackScreenView(
            screenName = "facture_envoyee",
            contentGroup = "canalmobile",
        )
    }

    /**
     * Track Open detail click event.
     *
     * @param price displayed price
     */
    fun trackOpenDetailClickEvent(price: String) {
        analyticsManager.trackEvent(
            eventCategory = "historique_achat",
            eventAction = "clic",
            eventLabel = "${price.removeEuroSuffix()}_details_acces".toLowerCaseLocalized(),
        )
    }

    /**
     * Track Open resend invoice click event.
     *
     * @param price displayed price
     */
    fun trackOpenResendInvoiceClickEvent(price: String) {
        analyticsManager.trackEvent(
            eventCategory = "historique_achat",
            eventAction = "clic",
            eventLabel = "${price.removeEuroSuffix()}_facture_email".toLowerCaseLocalized(),
        )
    }

    /**
     * Track Opening history detail screen.
     *
     * @param price displayed price
     */
    fun trackOpeningHistoryDetailScreen(price: String) {
        // The screen name embeds the price, so each distinct price reports as a separate screen,
        // such as "12,50_details_achat".
        analyticsManager.trackScreenView(
            screenName = "${price.removeEuroSuffix()}_details_achat".toLowerCaseLocalized(),
            contentGroup = "canalmobile",
        )
    }

    /**
     * Track Opening history empty list screen.
     *
     */
    fun trackOpeningHistoryEmptyListScreen() {
        analyticsManager.trackScreenView(
            screenName = "aucun_achat",
            contentGroup = "canalmobile",
        )
    }

    /**
     * Track Opening history error screen
     *
     */
    fun trackOpeningHistoryErrorScreen() {
        analyticsManager.trackScreenView(
            screenName = "historique_achat_erreur",
            contentGroup = "canalmobile",
        )
    }

    /**
     * Track Opening history screen.
     *
     */
    fun trackOpeningHistoryScreen() {
        analyticsManager.trackScreenView(
            screenName = "historique_achat",
            contentGroup = "canalmobile",
        )
    }

    /**
     * Track Restart writing click event.
     *
     * @param price displayed price
     */
    fun trackRestartWritingClickEvent(price: String) {
        // Events share the chapters "historique_achat" and "clic" and differ only by the action
        // suffix, so suffixes must stay distinct to tell the events apart.
        analyticsManager.trackEvent(
            eventCategory = "historique_achat",
            eventAction = "clic",
            eventLabel = "${price.removeEuroSuffix()}_relancer_chargement".toLowerCaseLocalized(),
        )
    }

    /**
     * Track Validate email click event.
     *
     * @param price displayed price
     */
    fun trackValidateEmailClickEvent(price: String) {
        analyticsManager.trackEvent(
            eventCategory = "historique_achat",
            eventAction = "clic",
            eventLabel = "${price.removeEuroSuffix()}_renvoyer_facture".toLowerCaseLocalized(),
        )
    }
}
