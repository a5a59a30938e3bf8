/*
 * Keeps the route screen's top-bar state and sends each user action to a state update, an
 * analytics call or a one-shot UI event. The current route and the itinerary search result are
 * held in two state flows. They are combined and passed through the converter to produce
 * routeNavigationState. processAction is the single entry point, and it runs each action in its
 * own coroutine in viewModelScope.
 */
package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.mappers.RouteTopBarInputs
import fr.galrotec.feature.itineraries.mappers.RouteTopBarUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteTopBarUiState
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.library.map.tracker.MapTracker
import fr.galrotec.library.map.tracker.MapTracker.MapActionSource

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RouteViewModel
    @Inject
    constructor(
        private val routeTopBarUiConverter: RouteTopBarUiConverter,
        internal val routeTracker: RouteTracker,
        internal val mapTracker: MapTracker,
    ) : ViewModel() {
        private val _currentRoute = MutableStateFlow<RouteScreen?>(null)
        private val _itinerarySearch = MutableStateFlow<ItinerarySearchResultUiModel>(ItinerarySearchResultUiModel.Empty)

        // Both sources start with a value, so the first emission converts (null, Empty). Until
        // something collects, the value stays null, because Lazily starts upstream on the first
        // subscriber and keeps it running for the life of the scope.
        val routeNavigationState: StateFlow<RouteTopBarUiState?> =
            combine(_currentRoute, _itinerarySearch) { route, search ->
                routeTopBarUiConverter.convert(
                    RouteTopBarInputs(route, search),
                )
            }.stateIn(viewModelScope, SharingStarted.Lazily, null)

        // With no replay or buffer, emit waits for current collectors, and an event sent while
        // nothing collects is lost.
        private val _uiEvent = MutableSharedFlow<UiEvent>()
        internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

        fun processAction(intent: UiAction) {
            viewModelScope.launch {
                // Each UiAction subtype has exactly one branch: two update state, three only call
                // trackers, and OnMapClick becomes a UiEvent.
                when (intent) {
                    is UiAction.OnRouteChanged -> _currentRoute.emit(intent.route)
                    is UiAction.OnItinerarySearchUpdate -> _itinerarySearch.emit(intent.searchResult)
                    UiAction.OnUserLocationClick -> routeTracker.trackRoadmapGeolocationButtonClick()
                    UiAction.MapEventClicked -> mapTracker.trackMapEventClicked(MapActionSource.ROADMAP)
                    UiAction.OnMapPolygonClick -> mapTracker.trackIntegratedPolygonClicked(MapActionSource.ROADMAP)
                    UiAction.OnMapClick -> _uiEvent.emit(UiEvent.OnMapClick)
                }
            }
        }

        sealed interface UiAction {
            data class OnRouteChanged(
                val route: RouteScreen,
            ) : UiAction

            data class OnItinerarySearchUpdate(
                val searchResult: ItinerarySearchResultUiModel,
            ) : UiAction

            data object OnUserLocationClick : UiAction

            data object MapEventClicked : UiAction

            data object OnMapPolygonClick : UiAction

            data object OnMapClick : UiAction
        }

        sealed interface UiEvent {
            data object OnMapClick : UiEvent
        }
    }
