/*
 * Models the station transits list as loading, failed, or loaded with its transit items and their
 * bookmark tracking data.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui.model

import fr.galrotec.feature.scheduleslegacy.home.ui.model.ScheduleBookmarkTrackingData
import fr.galrotec.feature.transit.model.TransitItemUiModel

sealed interface StationTransitsUiState {
    data object Loading : StationTransitsUiState
    data object Error : StationTransitsUiState
    /**
     * Tracking data is keyed by transit id, so a transit with no entry gives null on lookup.
     */
    data class Success(
        val transits: List<TransitItemUiModel>,
        // Key is transitId
        val bookmarkTrackingDataByTransitId: Map<String, ScheduleBookmarkTrackingData>
    ) : StationTransitsUiState
}
