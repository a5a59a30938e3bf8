package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable

/**
 * Represents the different UI states of the around-me POI results.
 */
@Stable
sealed interface AroundMeResultsPoiUiState {
    /**
     * The state of the screen when loading.
     */
    data object Loading : AroundMeResultsPoiUiState

    /**
     * The state of the screen when loading succeeds.
     */
    data class Success(val pois: List<PoiStaticUiModel>) : AroundMeResultsPoiUiState

    /**
     * The state of the screen when loading fails.
     */
    data class Error(val errorType: AroundMeErrorType) : AroundMeResultsPoiUiState
}
