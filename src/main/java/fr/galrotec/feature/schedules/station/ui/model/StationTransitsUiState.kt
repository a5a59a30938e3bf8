package fr.galrotec.feature.schedules.station.ui.model

import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

/**
 * Define station transits UI state.
 *
 */
sealed interface StationTransitsUiState {

    /**
     * Loading state.
     *
     */
    data object Loading : StationTransitsUiState

    /**
     * Error state.
     *
     */
    data object Error : StationTransitsUiState

    /**
     * Success state.
     *
     * @property transits Transits list.
     */
    data class Success(
        val transits: List<SchedulesItemUiModel>
    ) : StationTransitsUiState
}
