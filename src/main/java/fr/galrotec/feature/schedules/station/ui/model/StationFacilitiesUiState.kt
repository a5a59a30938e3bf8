package fr.galrotec.feature.schedules.station.ui.model

import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

/**
 * Define station facilities UI state.
 */
sealed interface StationFacilitiesUiState {

    /**
     * Loading state.
     */
    data object Loading : StationFacilitiesUiState

    /**
     * Error state.
     */
    data object Error : StationFacilitiesUiState

    /**
     * Success state.
     *
     * @property facilities The list of facilities.
     */
    data class Success(
        val facilities: List<SchedulesItemUiModel>
    ) : StationFacilitiesUiState
}
