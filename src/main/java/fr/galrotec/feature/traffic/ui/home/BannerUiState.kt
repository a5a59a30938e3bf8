/*
 * Describes which banner to show: none, remote editorial content, or a smart alert banner.
 */
package fr.galrotec.feature.traffic.ui.home

import androidx.annotation.StringRes
import fr.galrotec.designcompose.model.EditorialConfigurationUiModel
import fr.galrotec.feature.traffic.R

sealed interface BannerUiState {
    data object None : BannerUiState
    data class Remote(val uiModel: EditorialConfigurationUiModel) : BannerUiState
    data class SmartAlert(val isRegistered: Boolean) : BannerUiState {
        /**
         * Chosen once at construction: isRegistered true gives the registered text, false the
         * not-registered text.
         */
        @StringRes
        val message = if (isRegistered) {
            R.string.smart_alert_banner_text_registered
        } else {
            R.string.smart_alert_banner_text_not_registered
        }
    }
}
