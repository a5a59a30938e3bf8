/*
 * States of the plan line search screen. Only Success carries data: the lines to show and whether
 * they come from history.
 */
package fr.galrotec.feature.plans.model

import fr.galrotec.designcompose.model.LineSelectionUiModel

sealed interface PlanSearchUiState {
    data object Loading : PlanSearchUiState
    data class Success(
        val linesDetail: List<LineSelectionUiModel>,
        val isHistory: Boolean
    ) : PlanSearchUiState

    data object Empty : PlanSearchUiState
    data object Error : PlanSearchUiState
}
