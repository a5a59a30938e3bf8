/*
 * UI state for the docking station sheet: Loading, Error, or Success carrying the station id,
 * labels, provider branding, the availability tiles and a saved point for routing.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.core.domain.models.Labels

@Stable
sealed interface AroundMeDockingStationUiState {
    data object Loading : AroundMeDockingStationUiState

    data class Success(
        val dockingStationId: String,
        val labels: Labels,
        val providerIconUrl: String,
        val providerUrl: String,
        val dockingStationData: List<DockingStationData>,
        val searchPoint: RouteSearchPoint.Saved,) : AroundMeDockingStationUiState

    data object Error : AroundMeDockingStationUiState
}
