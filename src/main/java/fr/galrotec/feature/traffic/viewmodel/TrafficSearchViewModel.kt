/*
 * Drives a traffic line search screen: every action passed to sendAction starts a coroutine in
 * viewModelScope that either runs a line search or handles a tapped line. Search results reach the
 * UI as a StateFlow that starts at Loading and then moves to Empty, Success or Error. Navigation
 * goes out as one-off events on a SharedFlow. Only search jobs are kept in searchJob, so line
 * clicks never cancel a search and a search never cancels a click.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.domain.lines.models.isEmpty
import fr.galrotec.domain.lines.usecases.GetLinesSearchUseCase
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.mappers.toUiModels
import fr.galrotec.feature.traffic.ui.search.TrafficSearchUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class TrafficSearchViewModel @Inject constructor(
    private val getLinesSearchUseCase: GetLinesSearchUseCase,
    private val saveLineSelectedUseCase: SaveLineSelectedUseCase,
    private val trafficTracker: TrafficTracker
) : ViewModel() {

    private val _stateTrafficSearch = MutableStateFlow<TrafficSearchUiState>(TrafficSearchUiState.Loading)
    internal val stateTrafficSearch: StateFlow<TrafficSearchUiState> = _stateTrafficSearch.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until current collectors receive the event, and
     * an event emitted while nothing collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    private var searchJob: Job? = null

    /**
     * Each call tracks the screen view, keystroke searches included. Only a null or blank name
     * resets to Loading, so a typed query keeps the current list shown until its result arrives.
     * The blank flag is also passed to the mapper.
     */
    private suspend fun searchLines(name: String? = null) {
        trafficTracker.trackTrafficSearchLineScreen()
        if (name.isNullOrBlank())
            _stateTrafficSearch.update { TrafficSearchUiState.Loading }

        val newState = getLinesSearchUseCase(name).fold(
            onSuccess = { allLinesResult ->
                if (allLinesResult.isEmpty()) {
                    TrafficSearchUiState.Empty
                } else {
                    TrafficSearchUiState.Success(
                        lines = allLinesResult.toUiModels(name.isNullOrBlank())
                    )
                }
            },
            onFailure = { TrafficSearchUiState.Error }
        )
        // This is reached only after the use case returns.
        _stateTrafficSearch.update { newState }
    }

    /**
     * Handle lines click
     * Track the click, save the selected line and navigate to its situation
     *
     * @param line [LineSelectionUiModel]
     */
    private suspend fun onLineClicked(line: LineSelectionUiModel, position: Int) {

        // The historic flag only selects the status reported to the tracker.
        val status = if (line.isHistoric) {
            TrafficTracker.SearchLineStatus.HISTORIC
        } else {
            TrafficTracker.SearchLineStatus.DEFAULT
        }

        trafficTracker.trackSearchLine(
            TrafficTracker.SearchLineParam(
                status,
                line.iconUiModel.lineCode,
                line.businessMode,
                position,
                "traffic"
            )
        )

        // The line is saved before the event is emitted, so the selection is stored before
        // navigation is requested.
        saveLineSelectedUseCase(line.id)
        _uiEvent.emit(UiEvent.ToLineSituation(line.id))
    }

    fun sendAction(action: UiAction) {
        // Each action runs in its own coroutine; a new search cancels the previous one, so the
        // state shows the latest search.
        if (action !is UiAction.OnLineClick) searchJob?.cancel()
        val job = viewModelScope.launch {
            when (action) {
                UiAction.Init,
                UiAction.Retry -> {
                    searchLines()
                }

                is UiAction.OnLineClick -> {
                    onLineClicked(action.line, action.position)
                }

                is UiAction.OnSearch -> {
                    searchLines(action.value)
                }
            }
        }
        // Click jobs are not stored, so a later search cannot cancel a pending save or navigation.
        if (action !is UiAction.OnLineClick) searchJob = job
    }

    /**
     * An OnSearch with a null or blank value behaves like Init and Retry: a full search that shows
     * Loading first.
     */
    sealed interface UiAction {
        data object Init : UiAction
        data object Retry : UiAction
        data class OnSearch(val value: String?) : UiAction
        data class OnLineClick(val line: LineSelectionUiModel, val position: Int) : UiAction
    }

    sealed interface UiEvent {
        data class ToLineSituation(val lineId: String) : UiEvent
    }
}
