/*
 * Models the station facilities list as loading, failed, or loaded with the facility items to
 * show.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui.model

import fr.galrotec.feature.transit.model.TransitItemUiModel

sealed interface StationFacilitiesUiState {
    data object Loading : StationFacilitiesUiState
    data object Error : StationFacilitiesUiState
    data class Success(val facilities: List<TransitItemUiModel>) : StationFacilitiesUiState
}
