/*
 * Describes the docking station details screen: an error, or three labelled availability counts.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.annotation.StringRes

sealed interface DockingStationDetailsUiState {
    data object Error : DockingStationDetailsUiState
    data class DockingStation(
        val availableElectricalBikesLabels: UiLabels,
        val availableMechanicalBikesLabels: UiLabels,
        val availableStandsLabels: UiLabels
    ) : DockingStationDetailsUiState {
        /**
         * Holds a shown count and the string resource id read aloud for it.
         */
        data class UiLabels(
            val value: Int,
            @StringRes val contentDescription: Int
        )
    }
}
