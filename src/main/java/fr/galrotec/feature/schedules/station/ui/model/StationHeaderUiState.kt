package fr.galrotec.feature.schedules.station.ui.model

import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate

/**
 * Define station header ui state model.
 *
 */
sealed interface StationHeaderUiState {
    /**
     * Error state.
     *
     */
    data object Error: StationHeaderUiState

    /**
     * Loading state.
     *
     */
    data object Loading: StationHeaderUiState

    /**
     * Success state.
     *
     * @property title Station title.
     * @property titleContentDescription Station title content description for talkback.
     * @property subtitle Station subtitle.
     * @property subTitleContentDescription Subtitle content description for talkback.
     * @property cameraUpdate Camera update for the station.
     * @property isTabVisible True to show the tabs row, false otherwise.
     */
    data class Success(
        val title: String,
        val titleContentDescription: String,
        val subtitle: CharSequence,
        val subTitleContentDescription: String,
        val cameraUpdate: IsCameraUpdate,
        val isTabVisible: Boolean
    ): StationHeaderUiState
}
