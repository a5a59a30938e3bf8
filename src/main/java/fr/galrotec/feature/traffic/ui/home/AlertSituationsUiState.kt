/*
 * Models the states of a section listing alerts: loading, a list of line models on success, or one
 * of four fixed error kinds. Each error kind carries three string resource ids, for a title, a
 * description and a button label, so one error view can show any of them by reading these fields.
 */
package fr.galrotec.feature.traffic.ui.home

import androidx.annotation.StringRes
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineUiModel

sealed interface AlertSituationsUiState {
    data object Loading : AlertSituationsUiState
    data class Success(val alerts: List<LineUiModel>) : AlertSituationsUiState

    /**
     * The sealed base takes the resource ids as constructor values, so every error subclass must
     * supply all three and callers can read them without matching on the subclass.
     */
    sealed class Error(
        @StringRes val title: Int,
        @StringRes val desc: Int,
        @StringRes val button: Int,
    ) : AlertSituationsUiState {
        data object SystemPush : Error(
            title = R.string.traffic_alert_situation_system_push_error_title,
            desc = R.string.traffic_alert_situation_system_push_error_desc,
            button = R.string.traffic_alert_situation_system_push_error_btn,
        )

        data object BonjourPush : Error(
            title = R.string.traffic_alert_situation_bonjour_push_error_title,
            desc = R.string.traffic_alert_situation_bonjour_push_error_desc,
            button = R.string.traffic_alert_situation_bonjour_push_error_btn,
        )

        data object NotConnected : Error(
            title = R.string.traffic_alert_situation_not_connected_error_title,
            desc = R.string.traffic_alert_situation_not_connected_error_desc,
            button = R.string.traffic_alert_situation_not_connected_error_btn,
        )

        data object Generic : Error(
            title = R.string.traffic_alert_situation_generic_error_title,
            desc = R.string.traffic_alert_situation_generic_error_desc,
            button = R.string.traffic_alert_situation_generic_error_btn,
        )
    }
}
