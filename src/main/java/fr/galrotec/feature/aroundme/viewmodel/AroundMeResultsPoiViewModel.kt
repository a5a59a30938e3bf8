/*
 * Drives a screen listing points of interest from a search around the user. The state starts as
 * Loading, and the first collector of aroundMeResultsPoiState runs initData. initData logs the
 * screen load, then turns each result from the observe use case into UI state. The UI sends
 * actions to processAction, which logs analytics and emits one-shot navigation events on uiEvent.
 * Analytics calls attach the latest bottom sheet state, which OnBottomSheetDetent actions update.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.model.ClickCtaType
import fr.galrotec.domain.aroundme.model.PoiStaticClickFrom
import fr.galrotec.domain.aroundme.usecase.ObserveAroundMeResultsPoiUseCase
import fr.galrotec.domain.aroundme.usecase.RefreshAroundMeResultsPoiUseCase
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.mappers.AroundMePoiStaticResultUiConverter
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.ui.model.AroundMeResultsPoiUiState
import fr.galrotec.feature.aroundme.ui.model.PoiStaticUiModel
import fr.galrotec.library.core.model.BottomSheetState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AroundMeResultsPoiViewModel @Inject constructor(
    private val observeAroundMeResultsPoiUseCase: ObserveAroundMeResultsPoiUseCase,
    private val refreshAroundMeResultsPoiUseCase: RefreshAroundMeResultsPoiUseCase,
    private val aroundMePoiStaticResultUiConverter: AroundMePoiStaticResultUiConverter,
    private val aroundMeTracker: AroundMeTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Built lazily from the navigation arguments in savedStateHandle on first use, in initData or
     * processAction, so every analytics call shares the same searchQuery.
     */
    private val resultsPoi by lazy { AroundMeScreen.ResultsPoiScreen.from(savedStateHandle) }

    private val _aroundMeResultsPoiState =
        MutableStateFlow<AroundMeResultsPoiUiState>(AroundMeResultsPoiUiState.Loading)
    /**
     * With SharingStarted.Lazily the upstream starts on the first subscriber and keeps running
     * until viewModelScope ends. As a result onStart, and so initData, runs once per ViewModel
     * rather than on every new collector.
     */
    internal val aroundMeResultsPoiState: StateFlow<AroundMeResultsPoiUiState> =
        _aroundMeResultsPoiState.asStateFlow()
            .onStart { initData() }
            .stateIn(viewModelScope, SharingStarted.Lazily, AroundMeResultsPoiUiState.Loading)

    /**
     * With no replay and no buffer, emit waits for active collectors. An event emitted while
     * nothing collects uiEvent is not kept for later subscribers.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Stays NORMAL until the first OnBottomSheetDetent action. It is only read as the state
     * argument of analytics calls.
     */
    private var bottomSheetState: BottomSheetState = BottomSheetState.NORMAL

    private fun initData() {
        viewModelScope.launch {
            aroundMeTracker.trackAroundMeLoadSearchThematicPoiListScreen(
                resultsPoi.searchQuery
            )
            // The screen-load event is sent before collection starts, so it always comes before
            // the first converted result. Each new result fully replaces the current UI state.
            observeAroundMeResultsPoiUseCase().collectLatest { result ->
                _aroundMeResultsPoiState.value =
                    aroundMePoiStaticResultUiConverter.convert(result)
            }
        }
    }

    /**
     * Each action runs in its own coroutine in viewModelScope. Within one action, the analytics
     * call happens before the event is emitted, so the click is recorded even if emit waits for a
     * collector.
     */
    fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is UiAction.OnItineraryClicked -> {
                    aroundMeTracker.trackAroundMeClickCtaPoiList(
                        label = action.clickText,
                        category = resultsPoi.searchQuery,
                        id = action.poiStatic.id,
                        type = ClickCtaType.ITINERARY,
                        state = bottomSheetState
                    )
                    // The UI receives a RouteSearchPoint built from the clicked POI rather than
                    // the UI model itself.
                    _uiEvent.emit(
                        UiEvent.NavigateToItinerary(
                            searchPoint = action.poiStatic.toRouteSearchPoint()
                        )
                    )
                }
                is UiAction.NavigateToPoiCommercial -> {
                    // This branch and OnCtaClicked send the same analytics call and the same
                    // event. A change to one usually has to be made in both.
                    aroundMeTracker.trackAroundMeMapClickPoi(
                        from = PoiStaticClickFrom.LIST,
                        category = resultsPoi.searchQuery,
                        label = action.poiStatic.id,
                        state = bottomSheetState,
                    )
                    _uiEvent.emit(
                        UiEvent.NavigateToPoiCommercial(
                            poiId = action.poiStatic.id,
                            name = action.poiStatic.name
                        )
                    )
                }
                is UiAction.OnCtaClicked -> {
                    aroundMeTracker.trackAroundMeMapClickPoi(
                        from = PoiStaticClickFrom.LIST,
                        category = resultsPoi.searchQuery,
                        label = action.poiStatic.id,
                        state = bottomSheetState,
                    )
                    _uiEvent.emit(
                        UiEvent.NavigateToPoiCommercial(
                            poiId = action.poiStatic.id,
                            name = action.poiStatic.name
                        )
                    )
                }
                UiAction.OnTryAgain -> {
                    // Does not set Loading and does not return data. Any new result reaches the UI
                    // only through the flow collected in initData.
                    refreshAroundMeResultsPoiUseCase()
                }
                UiAction.OnCloseClicked -> {
                    _uiEvent.emit(UiEvent.OnCloseClicked)
                }
                UiAction.OnSearchClicked -> {
                    _uiEvent.emit(UiEvent.OnSearchClicked)
                }
                is UiAction.OnBottomSheetDetent -> {
                    // Emits nothing; the stored value only changes the state reported by later
                    // analytics calls.
                    bottomSheetState = action.bottomSheetState
                }
            }
        }
    }

    /**
     * Inputs from the UI, all handled by processAction. OnBottomSheetDetent only updates state,
     * and OnTryAgain only triggers a refresh.
     */
    sealed interface UiAction {
        data class NavigateToPoiCommercial(val poiStatic: PoiStaticUiModel) : UiAction
        data class OnItineraryClicked(
            val poiStatic: PoiStaticUiModel,
            val clickText: String,
        ) : UiAction

        data class OnCtaClicked(val poiStatic: PoiStaticUiModel) : UiAction
        data class OnBottomSheetDetent(val bottomSheetState: BottomSheetState) : UiAction
        data object OnSearchClicked : UiAction
        data object OnCloseClicked : UiAction
        data object OnTryAgain : UiAction
    }

    /**
     * One-shot outputs the UI collects from uiEvent to navigate or close. They are not part of the
     * screen state.
     */
    sealed interface UiEvent {
        data class NavigateToPoiCommercial(val poiId: String, val name: String) : UiEvent
        data class NavigateToItinerary(
            val searchPoint: RouteSearchPoint,
        ) : UiEvent
        data object OnSearchClicked : UiEvent
        data object OnCloseClicked : UiEvent
    }
}
