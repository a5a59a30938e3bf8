/*
 * Drives a line search screen: each UI action runs in its own coroutine, which either loads the
 * line history (empty query), runs a text search, or saves a clicked line and emits a navigation
 * event. Results are mapped to selection UI models and published through a state flow, while
 * navigation goes through a separate shared flow. Loading and searching cancel the previous search
 * job, whereas line clicks run on their own.
 */
package fr.galrotec.feature.plans.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase
import fr.galrotec.domain.plan.usecases.GetPlanLinesHistoryUseCase
import fr.galrotec.domain.plan.usecases.SearchPlanLinesUseCase
import fr.galrotec.feature.plans.mappers.toLineIconUiModel
import fr.galrotec.feature.plans.model.PlanSearchUiState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PlansLineSearchViewModel @Inject constructor(
    private val searchPlanLinesUseCase: SearchPlanLinesUseCase,
    private val getPlanLinesHistoryUseCase: GetPlanLinesHistoryUseCase,
    private val saveLineSelectedUseCase: SaveLineSelectedUseCase
) : ViewModel() {
    private val _planSearchState = MutableStateFlow<PlanSearchUiState>(PlanSearchUiState.Loading)
    /**
     * Lazily starts collecting the private flow at the first subscriber and keeps collecting until
     * viewModelScope ends.
     */
    internal val planSearchState: StateFlow<PlanSearchUiState> = _planSearchState.stateIn(
        viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = PlanSearchUiState.Loading
    )

    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * A null or blank query such as "  " takes the history path, which shows Loading first; the
     * search path keeps the old state until its result arrives. An empty history is still Success,
     * with the flag false, but an empty search result becomes Empty.
     */
    private suspend fun searchPlanLines(searchText: String? = null) {
        val state = if(searchText.isNullOrBlank()) {
            _planSearchState.update { PlanSearchUiState.Loading }
            val result = getPlanLinesHistoryUseCase()
            if (result.isSuccess) {
                result.getOrThrow()
                    .let { PlanSearchUiState.Success(it.map { line -> line.toUiModel() }, it.isNotEmpty()) }
            } else {
                PlanSearchUiState.Error
            }
        } else {
            // searchText is smart-cast to non-null here because isNullOrBlank returned false.
            val result = searchPlanLinesUseCase(searchText)
            if (result.isSuccess) {
                val data = result.getOrThrow()
                if (data.isEmpty()) {
                    PlanSearchUiState.Empty
                } else {
                    PlanSearchUiState.Success(data.map { line -> line.toUiModel() }, false)
                }
            } else {
                PlanSearchUiState.Error
            }
        }
        _planSearchState.update {
            state
        }
    }

    /**
     * Both paths mark every line as not historic, whatever flag the Success state carries.
     */
    private fun Line.toUiModel(): LineSelectionUiModel =
        LineSelectionUiModel(
            id = this.lineId,
            iconUiModel = this.toLineIconUiModel(),
            businessMode = this.mode,
            directions = this.directions,
            isHistoric = false
        )

    private var searchJob: Job? = null

    fun sendAction(action: UiAction) {
        // A new search cancels the previous one, so an older result cannot overwrite a newer one.
        if (action !is UiAction.OnLineClick) searchJob?.cancel()
        val job = viewModelScope.launch {
            when (action) {
                UiAction.Init,
                UiAction.Retry,
                -> searchPlanLines()

                is UiAction.OnSearch -> {
                    searchPlanLines(action.value)
                }

                is UiAction.OnLineClick -> {
                    saveLineSelectedUseCase(action.line.id)
                    _uiEvent.emit(UiEvent.NavigateToPlanDetails)
                }
            }
        }
        // Click jobs are never stored, so a later search cannot cancel a save or its navigation
        // event.
        if (action !is UiAction.OnLineClick) searchJob = job
    }

    sealed interface UiAction {
        data class OnSearch(val value: String?) : UiAction
        data class OnLineClick(val line: LineSelectionUiModel) : UiAction
        data object Retry : UiAction
        data object Init : UiAction
    }

    sealed interface UiEvent {
        data object NavigateToPlanDetails : UiEvent
    }
}
