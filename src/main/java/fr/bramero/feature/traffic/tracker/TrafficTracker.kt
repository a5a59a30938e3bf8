/*
 * Turns traffic screen events into analytics calls. Each method passes AnalyticsManager either a
 * fixed screen view or a category, action and label taken from the companion's constants. The
 * methods share no state and need no call order. The only variable input is the line-search
 * button, whose enum value is joined to a fixed suffix to form the label.
 */
package fr.bramero.feature.traffic.tracker

import fr.bramero.library.analytics.AnalyticsManager
import fr.bramero.library.analytics.model.TrackedScreenView
import javax.inject.Inject

/**
 * Built by constructor injection and holding nothing but the AnalyticsManager, so any instance
 * sends the same calls.
 */
class TrafficTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    // Traffic Home Page
    fun trackTrafficHomePage() = analyticsManager.trackScreenView(homePageScreenView)

    // '+ d'infos' du trafic
    fun trackTrafficSituationDetailsClick() =
        analyticsManager.trackEvent(
            category = meteoTraficCategory,
            action = plusInfosAction,
            label = detailsLabel,
        )

    // Onglet Twitter de la ligne
    fun trackLineTwitterTab() =
        analyticsManager.trackEvent(
            category = meteoTraficCategory,
            action = plusInfosAction,
            label = twitterLabel,
        )

    // Onglet 'Perturbation' de la ligne
    fun trackLinePerturbationTab() =
        analyticsManager.trackEvent(
            category = meteoTraficCategory,
            action = plusInfosAction,
            label = perturbationLabel,
        )

    // Click sur bouton ajouter alerte
    fun trackAddAlertClicked() =
        analyticsManager.trackEvent(
            category = plusInfosCategory,
            action = clicAction,
            label = addAlertLabel,
        )

    // Click sur bouton "rechercher une ligne"
    fun trackLineSearchClicked(cta: LineSearchCtaLabel) =
        analyticsManager.trackEvent(
            category = alertingTraficCategory,
            action = clicAction,
            label = cta.value + lineSearchSuffix,
        )

    // Page de réglage de l'alerting
    fun trackActivateNotificationScreen() =
        analyticsManager.trackScreenView(
            TrackedScreenView(alertingOffLabel, alertingLabel)
        )

    /**
     * Shares the second TrackedScreenView argument with trackActivateNotificationScreen and
     * differs only in the first, systemOffLabel instead of alertingOffLabel.
     */
    fun trackActivateSystemNotificationScreen() =
        analyticsManager.trackScreenView(
            TrackedScreenView(systemOffLabel, alertingLabel)
        )

    // Click sur le bouton "activer les notifications" de la page de réglage de l'alerting
    fun trackActivateNotificationClick() =
        analyticsManager.trackEvent(
            category = alertingTraficCategory,
            action = clicAction,
            label = activateNotificationsLabel,
        )

    /**
     * Uses the same category and action as trackActivateNotificationClick, so only the label tells
     * the system notifications button apart.
     */
    fun trackActivateSystemNotificationClick() =
        analyticsManager.trackEvent(
            category = alertingTraficCategory,
            action = clicAction,
            label = activateSystemNotificationsLabel,
        )

    /**
     * These values are passed verbatim to AnalyticsManager, so editing one changes the recorded
     * category, action or label for every method that uses it.
     */
    companion object {
        private const val twitterCategory = "twitter"

        private const val meteoTraficCategory = "meteo_trafic"
        private const val alertingTraficCategory = "alerting_trafic"
        private const val plusInfosCategory = "plus_infos"

        private const val meteoTraficScreen = "meteo_trafic"

        private const val clicAction = "clic"
        private const val plusInfosAction = "plus_infos"

        private const val activateNotificationsLabel = "activer_notifications"
        private const val activateSystemNotificationsLabel = "activer_notifications_system"
        private const val addAlertLabel = "cloche_alerte"

        private const val formLabel = "Formulaire"
        private const val shortcutLabel = "Raccourci"

        // Appended to a LineSearchCtaLabel value in trackLineSearchClicked, so FORM gives
        // "Formulaire_rechercher_une_ligne".
        private const val lineSearchSuffix = "_rechercher_une_ligne"
        private const val detailsLabel = "details_trafic"
        private const val perturbationLabel = "info_trafic"
        private const val twitterLabel = "twitter"

        private const val alertingLabel = "alerting"
        private const val alertingOffLabel = "trafic_alerting_off"
        private const val systemOffLabel = "trafic_systemoff"

        // Created once with the companion and reused by each trackTrafficHomePage call.
        private val homePageScreenView = TrackedScreenView("homepage", "trafic")
    }

    /**
     * Tells which entry point started a line search; its value becomes the start of the event
     * label.
     */
    enum class LineSearchCtaLabel(val value: String) {
        FORM(formLabel),
        SHORTCUT(shortcutLabel),
    }
}
