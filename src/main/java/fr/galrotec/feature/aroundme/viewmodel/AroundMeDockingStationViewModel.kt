/*
 * Loads one docking station's details, using the id read from the navigation arguments, and turns
 * user actions into one-off events while recording analytics. The first collection of
 * stateDockingStation starts the load and sends the screen-view tracking call, and RetryInit
 * repeats the load. Both paths write to the shared _stateDockingStation, which starts as Loading
 * and then becomes either the mapped details or Error. Actions run in coroutines in
 * viewModelScope, so results and events come after processAction returns.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.usecase.GetDockingStationDetailsUseCase
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.ui.model.AroundMeDockingStationUiState
import fr.galrotec.feature.aroundme.ui.model.toUiModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class AroundMeDockingStationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getDockingStationDetailsUseCase: GetDockingStationDetailsUseCase,
    private val aroundMeTracker: AroundMeTracker,
) : ViewModel() {

    // -----------------------------------------------------------------------------------------------------------------
    // Saved State Handle arguments
    // -----------------------------------------------------------------------------------------------------------------

    private val dockingStation: AroundMeScreen.PoiData by lazy {
        // The delegate is lazy, but searchQuery reads it in its own initializer, so the arguments
        // are parsed while the view model is being built.
        AroundMeScreen.DockingStation.from(savedStateHandle)
    }

    /**
     * Copied once at construction, so it keeps the argument's value for the life of the view
     * model.
     */
    val searchQuery: String? = dockingStation.searchQuery

    // -----------------------------------------------------------------------------------------------------------------
    // UI States
    // -----------------------------------------------------------------------------------------------------------------

    private val _stateDockingStation: MutableStateFlow<AroundMeDockingStationUiState> =
        MutableStateFlow(AroundMeDockingStationUiState.Loading)

    /**
     * With SharingStarted.Lazily, sharing starts on the first subscriber and never stops, so
     * onStart runs once per view model rather than on every resubscription; the Loading initial
     * value matches the backing flow's.
     */
    internal val stateDockingStation: StateFlow<AroundMeDockingStationUiState> = _stateDockingStation
        .onStart {
            // initData suspends until the use case returns, so the screen tracking call below is
            // only sent after the load has succeeded or failed.
            initData()
            aroundMeTracker.trackAroundMeVelibPoiScreen()
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, AroundMeDockingStationUiState.Loading)

    // -----------------------------------------------------------------------------------------------------------------
    // UI Events
    // -----------------------------------------------------------------------------------------------------------------

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * With no replay and no buffer, emit waits for current collectors, and an event emitted while
     * nothing collects is dropped, not queued.
     */
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    // -----------------------------------------------------------------------------------------------------------------
    // Data initialisation
    // -----------------------------------------------------------------------------------------------------------------

    private suspend fun initData() {
        // Resetting first means a retry after Error shows Loading again until the new result
        // arrives.
        _stateDockingStation.update { AroundMeDockingStationUiState.Loading }

        // A success maps the details through toUiModel; a failure is logged with the id and leaves
        // the state at Error.
        getDockingStationDetailsUseCase(dockingStation.id)
            .onSuccess { details ->
                _stateDockingStation.update { details.toUiModel() }
            }
            .onFailure { e ->
                Timber.e(e, "Failed to load docking station info for id=%s", dockingStation.id)
                _stateDockingStation.update { AroundMeDockingStationUiState.Error }
            }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // UI Actions
    // -----------------------------------------------------------------------------------------------------------------

    fun processAction(action: UiAction) {
        // Each call launches its own coroutine, so two quick RetryInit actions start two loads,
        // and the state keeps the result of whichever finishes last.
        viewModelScope.launch {
            when (action) {
                UiAction.RetryInit -> initData()
                UiAction.OnClose -> _uiEvent.emit(UiEvent.ToAroundMeHome)
                is UiAction.OnItineraryClicked -> {
                    // The click is tracked before the event is emitted, so it is recorded even if
                    // no collector receives the event.
                    aroundMeTracker.trackRouteSearchTowardsPoiClickEvent("ri_poi_velib")
                    _uiEvent.emit(UiEvent.ToItinerary(action.searchPoint))
                }
                is UiAction.OnProviderServiceClicked -> {
                    aroundMeTracker.trackSelectedPoiCallToActionClickEvent()
                    _uiEvent.emit(UiEvent.ToProviderService(action.url))
                }
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // UI Action definition
    // -----------------------------------------------------------------------------------------------------------------

    sealed interface UiAction {
        data object RetryInit : UiAction
        data object OnClose : UiAction
        /**
         * The url is passed unchanged into ToProviderService.
         */
        data class OnProviderServiceClicked(val url: String) : UiAction
        data class OnItineraryClicked(val searchPoint: RouteSearchPoint) : UiAction
    }

    // -----------------------------------------------------------------------------------------------------------------
    // UI Event definition
    // -----------------------------------------------------------------------------------------------------------------

    sealed interface UiEvent {
        /**
         * OnClose leads to ToAroundMeHome, and the other two events carry their action's payload
         * unchanged; RetryInit emits no event.
         */
        data object ToAroundMeHome : UiEvent
        data class ToItinerary(val searchPoint: RouteSearchPoint) : UiEvent
        data class ToProviderService(val url: String) : UiEvent
    }
}
