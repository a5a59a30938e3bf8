/*
 * Builds the two error states for the alerts screens. Both share every argument except the last
 * message string: a loading failure for the list or a save error for editing.
 */
package fr.galrotec.feature.user.alerts.ui

import fr.galrotec.feature.user.alerts.R
import fr.galrotec.library.design.model.ErrorViewData

object AlertsErrorViewDataFactory {
    fun getAlertsErrorViewData() = ErrorViewData(
        R.color.white,
        R.drawable.ic_perturbation_alert,
        null,
        R.string.common_error,
        R.color.ratp_alert_orange,
        null,
        R.string.account_management_error_loading_failed
    )
    fun getAlertEditErrorViewData() = ErrorViewData(
        R.color.white,
        R.drawable.ic_perturbation_alert,
        null,
        R.string.common_error,
        R.color.ratp_alert_orange,
        null,
        R.string.myalerts_error_save
    )
}
