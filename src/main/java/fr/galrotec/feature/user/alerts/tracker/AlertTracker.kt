/*
 * Turns user actions in the alerts feature into analytics calls. Each method forwards fixed screen
 * names or event strings to the injected AnalyticsManager, so callers only choose which method to
 * call. Screen views pair a screen name with a second string, and events pass two or three
 * strings.
 */
package fr.galrotec.feature.user.alerts.tracker

import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView
import javax.inject.Inject

class AlertTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

	fun trackCreateAlert() {
		analyticsManager.trackEvent("alerting_alerte", "clic", "creer_alerte")
	}

	fun trackCreateAlertScreen() {
		analyticsManager.trackScreenView(TrackedScreenView(CREATE_ALERT_SCREEN, "alertes"))
	}

	fun trackListScreen() {
		analyticsManager.trackScreenView(TrackedScreenView(LIST_SCREEN, "alertes"))
	}

	fun trackListEmptyScreen() {
		// Unlike the other screens, this one passes "alerting" as its second string, not
		// "alertes".
		analyticsManager.trackScreenView(TrackedScreenView("trafic_pas_alertes", "alerting"))
	}

	fun trackPrivacyPolicyScreen() {
		analyticsManager.trackScreenView(TrackedScreenView("rgpd", "alertes"))
	}

	/**
	 * This event sends only the category and the alert's lineCode, so its value differs for each
	 * line.
	 */
	fun trackAddAlert(lineAlert: LineAlert) {
		analyticsManager.trackEvent(MY_ALERTS_CATEGORY, lineAlert.lineCode)
	}

	fun trackAlwaysNotified() {
		analyticsManager.trackEvent("alerting_trafic", "toggle", "trafic_options_toutletemps")

	}

	fun trackAddPeriod() {
		analyticsManager.trackEvent("alerting_trafic", "clic", "options_ajouthoraire")
	}

	companion object {
		private const val LIST_SCREEN = "listes_des_alertes"
		private const val CREATE_ALERT_SCREEN = "creation_alert_ligne"
		private const val MY_ALERTS_CATEGORY = "mesalertes"
	}
}
