/*
 * Enumerates the states the traffic alerts screen renders, as a sealed hierarchy that a
 * when-expression can match exhaustively. Each NoAlert variant binds a fixed button and
 * description string resource, while each AlertLines variant carries a button label and a list of
 * lines, split into Identified and Unidentified. SmartAlertInfoBanner is nested but does not
 * extend the sealed class; it derives its text and navigation extra from a single flag.
 */
package fr.galrotec.feature.traffic.model

import androidx.annotation.StringRes

import fr.galrotec.feature.traffic.R
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra

sealed class TrafficAlertsUiModel {

    data object Loading : TrafficAlertsUiModel()

    /**
     * Each object fixes its own resource pair, so callers read buttonText and description
     * directly.
     */
    sealed class NoAlert(
        @StringRes val buttonText: Int,
        @StringRes val description: Int
    ) : TrafficAlertsUiModel() {
        data object Error : NoAlert(R.string.traffic_alerts_error_button, R.string.traffic_alerts_error_message)
        data object Unidentified : NoAlert(
            R.string.traffic_alerts_btn_create_an_alert,
            R.string.traffic_alerts_login_txt
        )

        data object EmptyAlert : NoAlert(
            R.string.traffic_alerts_btn_create_an_alert,
            R.string.traffic_alerts_suggest_add_alert
        )

        data object NotificationDisabled : NoAlert(
            R.string.traffic_alerts_enable_notif_btn,
            R.string.traffic_alerts_enable_notif_txt
        )

        data object AlertDisabled : NoAlert(
            R.string.traffic_alerts_enable_alert_btn,
            R.string.traffic_alerts_enable_alert_txt
        )
    }

    /**
     * Open vals let the data subclasses override them, so their generated equals and copy cover
     * both fields.
     */
    sealed class AlertLines(
        @StringRes open val buttonText: Int,
        open val lines: List<TrafficLineSituationUiModel>
    ) : TrafficAlertsUiModel() {
        data class Identified(
            @StringRes override val buttonText: Int,
            override val lines: List<TrafficLineSituationUiModel>
        ) : AlertLines(buttonText, lines)

        data class Unidentified(
            @StringRes override val buttonText: Int,
            override val lines: List<TrafficLineSituationUiModel>
        ) : AlertLines(buttonText, lines)
    }

    data class SmartAlertInfoBanner(
        val isRegistered: Boolean
    ) {
        @StringRes
        val textRes: Int = if (isRegistered) R.string.smart_alert_banner_text_registered
        else R.string.smart_alert_banner_text_not_registered

        /**
         * Both values are computed at construction and, not being constructor parameters, stay out
         * of equals; for example, isRegistered=true gives Configuration.
         */
        val extra: SmartAlertRouteExtra = if (isRegistered) SmartAlertRouteExtra.Configuration
        else SmartAlertRouteExtra.OnBoarding
    }
}
