/*
 * Micromobility panel states: loading, a bare error, or success with resource IDs for the title
 * (which may be null) and the vehicle icon, a provider icon URL, a hidden code and the remaining
 * range in kilometres.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface AroundMeMicromobilityUiState {

    data object Loading : AroundMeMicromobilityUiState

    data object Error : AroundMeMicromobilityUiState

    data class Success(
        @StringRes val title: Int?,
        val hiddenCode: String,
        @DrawableRes val iconMicromobilityType: Int,
        val providerIconUrl: String,
        val currentRangeInKm: Int,
    ) : AroundMeMicromobilityUiState
}
