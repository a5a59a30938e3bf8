/*
 * Lists the four states the traffic search screen can show. Only Success carries data: a map from
 * each section model to the lines listed under it.
 */
package fr.galrotec.feature.traffic.ui.search

import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel

sealed interface TrafficSearchUiState {
    data object Loading : TrafficSearchUiState
    data object Empty : TrafficSearchUiState
    data object Error : TrafficSearchUiState
    data class Success(
        val lines: Map<LineSelectionSectionUiModel, List<LineSelectionUiModel>>
    ) : TrafficSearchUiState
}
