/*
 * Loads the lines that can carry alerts and exposes them to a selection screen as a Loading, Error
 * or Success state. The screen calls sendAction, and both actions run the same fetch in
 * viewModelScope. The fetch records an analytics event, resets the state to Loading, calls the use
 * case, then replaces the state with the grouped lines or with Error. The mutable flow is private,
 * so only this class writes it.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.usecases.GetLinesWithAlertingUseCase
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.mappers.toLineIconUiModel
import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CreationLineSelectionViewModel @Inject constructor(
    private val getLinesWithAlertingUseCase: GetLinesWithAlertingUseCase,
    private val trafficTracker: TrafficTracker,
) : ViewModel() {

    /**
     * Starts in Loading, so observers see progress before the first action arrives.
     */
    private val _stateLinesSelection = MutableStateFlow<LineSelectionUiState>(LineSelectionUiState.Loading)
    val stateLinesSelection: StateFlow<LineSelectionUiState> = _stateLinesSelection

    fun sendAction(intent: UiAction) {
        viewModelScope.launch {
            // Because the when covers a sealed type, adding a UiAction case stops compilation
            // until it is handled here.
            when (intent) {
                UiAction.InitData,
                UiAction.OnTryAgainClicked, -> {
                    getLinesWithAlerting()
                }
            }
        }
    }

    private suspend fun getLinesWithAlerting() {
        // Tracked on every fetch, retries included.
        trafficTracker.trackTrafficScreenCreationAlerts()

        // Resetting to Loading lets a retry after Error show progress again.
        _stateLinesSelection.update {
            LineSelectionUiState.Loading
        }

        getLinesWithAlertingUseCase.invoke().fold(
            onSuccess = { lines ->
                _stateLinesSelection.update {
                    // Lines are grouped into sections by the display name of their business mode
                    val groupsMap = lines
                        .map { it.toUiModel() }
                        .groupBy { LineSelectionSectionUiModel(it.businessMode.displayName) }

                    LineSelectionUiState.Success(groupsMap)
                }
            },
            onFailure = {
                _stateLinesSelection.update { LineSelectionUiState.Error }
            },
        )
    }

    private fun Line.toUiModel(): LineSelectionUiModel {
        return LineSelectionUiModel(
            id = lineId,
            businessMode = mode,
            iconUiModel = this.toLineIconUiModel(),
            directions = directions,
            isHistoric = false,
        )
    }

    sealed interface LineSelectionUiState {
        data object Loading : LineSelectionUiState

        data object Error : LineSelectionUiState

        /**
         * An empty result from the use case still yields Success with an empty map, not Error.
         */
        data class Success(
            val groupsLineSelection: Map<LineSelectionSectionUiModel, List<LineSelectionUiModel>> = emptyMap(),
        ) : LineSelectionUiState
    }

    sealed interface UiAction {
        data object InitData : UiAction

        data object OnTryAgainClicked : UiAction
    }
}
