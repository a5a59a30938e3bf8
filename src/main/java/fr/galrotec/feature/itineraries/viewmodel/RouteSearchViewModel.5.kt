package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RoadmapData
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RecommendedRouteInfo
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.domain.itineraries.usecase.SetSelectedRoadmapUseCase
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationSource
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class RouteSearchViewModel @Inject constructor(
    private val fineGeoLocationManager: FineGeoLocationManager,
    private val setSelectedRoadmapUseCase: SetSelectedRoadmapUseCase,
    private val routeTracker: RouteTracker,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
) : ViewModel() {

    private var refreshNextStopsJob: Job? = null

    private val _routeSearchState: MutableStateFlow<SearchUiState>

    private val _uiEvent: MutableSharedFlow<UiEvent>

    private val _departurePoint: MutableStateFlow<RouteSearchPoint?>

    private val _arrivalPoint: MutableStateFlow<RouteSearchPoint?>

    private val _refreshItinerarySearch: MutableSharedFlow<Unit>

    private val _itinerarySearchInputs: Flow<ItinerarySearchInputs>

    private val _itinerarySearchResult: MutableStateFlow<ItinerarySearchResult>

    /**
     * Tracking runs before any branch, so every click is recorded, even one that only opens the
     * bookmark editor or a permission request.
     */
    private suspend fun onSuggestionClicked(type: PoiSuggestionInputType, suggestionUiModel: PoiSuggestionUiModel) {
        suggestionUiModel.suggestionEvent?.let { routeTracker.trackPoiSuggestionForItinerarySearch(it) }

        when {
            // A bookmark suggestion without a search point has no saved address yet. Work and Home
            // open the bookmark editor bounded by the route search area; other types do nothing.
            suggestionUiModel.searchPoint == null && suggestionUiModel is PoiSuggestionUiModel.PoiBookmarkSuggestion -> {
                when (suggestionUiModel.type) {
                    AddressBookmark.Type.WORK -> {
                        _uiEvent.emit(
                            UiEvent.NavigateToNewBookmark(
                                EditBookmarkExtras.Work(
                                    exitRoute = null,
                                    navBounds =
                                        EditBookmarkExtras.BoundingBox(
                                            routeSearch.northEast,
                                            routeSearch.southWest,
                                        ),
                                ),
                            ),
                        )
                    }
                    AddressBookmark.Type.HOME -> {
                        _uiEvent.emit(
                            UiEvent.NavigateToNewBookmark(
                                EditBookmarkExtras.Home(
                                    exitRoute = null,
                                    navBounds =
                                        EditBookmarkExtras.BoundingBox(
                                            routeSearch.northEast,
                                            routeSearch.southWest,
                                        ),
                                ),
                            ),
                        )
                    }
                    else -> Unit
                }
            }
            // Picking current location while location updates are unavailable asks for permission.
            // The event carries the input type that was clicked.
            suggestionUiModel is PoiSuggestionUiModel.CurrentLocationSuggestion &&
                !fineGeoLocationManager.isLocationUpdatesAvailable() -> {
                viewModelScope.launch { _uiEvent.emit(UiEvent.RequestLocationPermission(type)) }
            }
            else -> {
                // Both positions are read once, before any point is updated, so every comparison
                // below uses the state as it was at click time.
                val arrivalPosition = _arrivalPoint.value?.position
                val departurePosition = _departurePoint.value?.position
                when (type) {
                    // The arrival check comes first. Picking the arrival's position as departure
                    // plays the swap animation and leaves both points unchanged. If the suggestion
                    // has no position and no arrival is set, the two nulls are equal and the
                    // animation also plays.
                    PoiSuggestionInputType.RI_DEPARTURE -> {
                        val selectedPosition = suggestionUiModel.searchPoint?.position
                        // Arrival and departure are identical : launch swap animation
                        if (selectedPosition == arrivalPosition) {
                            _uiEvent.emit(UiEvent.OnLaunchReversedAnimation)
                            return
                        }
                        // same position as the current departure and the suggestion is MyLocation
                        if (
                            selectedPosition == departurePosition &&
                                suggestionUiModel.searchPoint is RouteSearchPoint.MyLocation
                        ) {
                            // update left suggestion just for displaying icon is suggestion MyLocation
                            _departurePoint.updateAndGet { suggestionUiModel.searchPoint }
                            // Re-picking MyLocation at the current departure position only
                            // replaces the point object. No search refresh is emitted here.
                            return
                        } else if (selectedPosition == departurePosition) {
                            // launch an itinerary search without restore the old data
                            _refreshItinerarySearch.tryEmit(Unit)
                            // Re-picking the same non-MyLocation position keeps the point and only
                            // requests a new itinerary search.
                            return
                        }

                        // update left suggestion normally
                        _departurePoint.updateAndGet { suggestionUiModel.searchPoint }
                    }
                    // Mirrors the departure branch with the roles swapped: it checks against the
                    // departure first, then against the current arrival.
                    PoiSuggestionInputType.RI_ARRIVAL -> {
                        val selectedPosition = suggestionUiModel.searchPoint?.position

                        // Arrival and departure are identical : launch swap animation
                        if (selectedPosition == departurePosition) {
                            _uiEvent.emit(UiEvent.OnLaunchReversedAnimation)
                            return
                        }

                        // same position as the current arrival and the suggestion is MyLocation
                        if (
                            selectedPosition == arrivalPosition &&
                                suggestionUiModel.searchPoint is RouteSearchPoint.MyLocation
                        ) {
                            // update  suggestion just for displaying icon is suggestion MyLocation
                            _arrivalPoint.updateAndGet { suggestionUiModel.searchPoint }
                            return
                        } else if (selectedPosition == arrivalPosition) {
                            // launch an itinerary search without restore the old data
                            _refreshItinerarySearch.tryEmit(Unit)
                            return
                        }

                        // update arrival suggestion normally
                        _arrivalPoint.updateAndGet { suggestionUiModel.searchPoint }
                    }
                }
            }
        }
    }

    /**
     * The click is always tracked. Only Complete and Pending results carry suspended-line details,
     * so any other result stops after this first tracking call.
     */
    private suspend fun onSuspendedTrafficClick() {
        routeTracker.trackSuspendedTrafficLinesClick()
        val result = _itinerarySearchResult.value
        val suspendedTrafficLinesDetails = when (result) {
            is ItinerarySearchResult.Complete -> result.suspendedTrafficLinesDetails
            is ItinerarySearchResult.Pending -> result.suspendedTrafficLinesDetails
            else -> null
        }

        suspendedTrafficLinesDetails?.let {
            // The header-toggle event is tracked only when details exist, just before navigating
            // to them.
            routeTracker.trackTogglePerturbationHeaderInformationClick()
            val linesSituationArgs =
                TrafficSituationData.Disruptions(
                    linesSituations = it.linesSituations,
                    source = TrafficSituationSource.RouteSearch,
                )

            _uiEvent.emit(UiEvent.NavigateToPerturbationDetails(linesSituationArgs))
        }
    }

    /**
     * Two screen views are tracked each time the quick-access panel opens, then the state flag is
     * set.
     */
    private fun openFiltersQuickAccess(origin: RouteTracker.QuickAccessOrigin) {
        routeTracker.trackFilterQuickAccessScreenView(origin)
        routeTracker.trackFilterMenuScreenView()
        _routeSearchState.update { it.copy(quickAccessOpen = true) }
    }

    private fun openItineraryRoadmap(
        selectedTransitItinerary: ItineraryPlusPlus,
        route: RecommendedRouteInfo,
    ) {
        viewModelScope.launch {
            // Takes the current search inputs once, so the roadmap matches the departure, arrival
            // and time option in effect at click time.
            val itinerarySearchInputs = _itinerarySearchInputs.first()
            // The roadmap is stored before the navigation event is emitted, so it is already set
            // when the roadmap screen opens. isDepartureNow is true only for ImmediateDeparture.
            setSelectedRoadmapUseCase(
                RoadmapData(
                    selectedItinerary = selectedTransitItinerary,
                    departurePoint = itinerarySearchInputs.departure,
                    arrivalPoint = itinerarySearchInputs.arrival,
                    isDepartureNow =
                        itinerarySearchInputs.timeOption is RouteTimeOption.ImmediateDeparture,
                    route = route,
                ),
            )
            _uiEvent.emit(UiEvent.NavigateToRoadmap)
        }
    }

    private fun openMicromobilityBooking(selectedItinerary: ItineraryPlusPlus) {
        viewModelScope.launch {
            offerMicromobilityOpeningDialog(
                micromobilityBookingStarter = this@RouteSearchViewModel,
                selectedItinerary = selectedItinerary,
                context = appContext,
            )
        }
    }

    private fun refreshNextStops(inputs: List<TransitNextStopsInput>) {
        // An empty input list returns before cancelling, so a refresh already running keeps going
        // and still applies its result.
        if (inputs.isEmpty()) {
            return
        }

        // Cancelling the previous job first means only the latest request can write next stops.
        cancelNextStopsRefresh()
        refreshNextStopsJob = viewModelScope.launch {
            val result = batchNextStopsPreviewUseCase(inputs)
            // a failed refresh clears the next stops
            val nextStops = result.getOrElse { emptyList() }
            // On success the new next stops replace the old ones. On failure the empty list clears
            // them.
            updateItinerarySearchNextStops(nextStops)
        }
    }
}
