/*
 * Reports a button click to AnalyticsManager as an event with a fixed name, action and label,
 * sending one event per call.
 */
package fr.bramero.feature.account.management.tracker

import fr.bramero.library.analytics.AnalyticsManager

import javax.inject.Inject

private const val EVENT_ACTION_CLICK = "clic"
private const val EVENT_NAME = "deconnexion_forcee"

class AccountAuthenticationTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

  fun trackAccountAuthenticationBtnClickEvent() {
    analyticsManager.trackEvent(EVENT_NAME, EVENT_ACTION_CLICK, "me_connecter")
  }
}
