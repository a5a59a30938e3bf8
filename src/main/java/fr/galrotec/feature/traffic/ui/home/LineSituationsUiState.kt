/*
 * Models the line traffic section: loading, grouped line sections on success, or a single error
 * with no details.
 */
package fr.galrotec.feature.traffic.ui.home

import fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel

sealed interface LineSituationsUiState {
    data object Loading : LineSituationsUiState
    data class Success(val trafficLinesSections: List<TrafficLinesSectionUiModel>) : LineSituationsUiState
    data object Error : LineSituationsUiState
}
