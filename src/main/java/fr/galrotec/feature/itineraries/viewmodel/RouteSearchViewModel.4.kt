package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.itineraries.mappers.RouteSearchPointUiConverter
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RouteSearchViewModel @Inject constructor(
    private val routeSearchPointUiConverter: RouteSearchPointUiConverter,
    private val routeTracker: RouteTracker,
) : ViewModel() {

    // region properties
    private val _routeSearchState: MutableStateFlow<SearchUiState> = MutableStateFlow(SearchUiState())
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    private val _departurePoint: MutableStateFlow<RouteSearchPoint?> = MutableStateFlow(null)
    private val _arrivalPoint: MutableStateFlow<RouteSearchPoint?> = MutableStateFlow(null)
    private val _timeOption: MutableStateFlow<RouteTimeOption> = MutableStateFlow(RouteTimeOption.Companion.default())
    private val _modeFilters: MutableStateFlow<List<RouteModeOption>> = MutableStateFlow(RouteModeOption.Companion.getGoodTicketOptions())
    private val _lineStationOptions: MutableStateFlow<RouteLineStationOptions> = MutableStateFlow(RouteLineStationOptions())

    /**
     * replay = 1 keeps the latest value, so a collector that subscribes after a reload click still
     * receives it.
     */
    private val _needToRefresh: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)

    // Itineraries stuff
    private val _itinerarySearchResult: MutableStateFlow<ItinerarySearchResult> = MutableStateFlow(ItinerarySearchResult.Empty)
    /**
     * Held so that focusing a point input can cancel a search still in flight.
     */
    private var itinerarySearchJob: Job? = null
    // endregion

    // region error handling
    suspend fun onErrorClicked(errorType: RouteSearchErrorType) {
        // Filter-related errors open the mode filters, connectivity and service errors request a
        // reload, and the rest have no action.
        when (errorType) {
            RouteSearchErrorType.AnyResultWithFilters,
            RouteSearchErrorType.AnyResultWithAccessibility,
                -> onErrorFilterOptionsClicked()

            RouteSearchErrorType.Offline,
            RouteSearchErrorType.StreamError,
            RouteSearchErrorType.InvalidResultFormat,
            RouteSearchErrorType.ServiceUnavailable,
                -> onErrorReloadSearchClicked(errorType)

            // These errors would not change on a reload or a filter change, so a click does
            // nothing.
            RouteSearchErrorType.AnyResult,
            RouteSearchErrorType.MissingPosition,
            RouteSearchErrorType.OutsideBusinessZone,
            RouteSearchErrorType.OriginIsDestination,
                -> Unit
        }
    }

    private suspend fun onErrorFilterOptionsClicked() {
        onFilterSelected(RouteSearchOptionType.MODE, RouteTracker.FilterOrigin.ERROR_SCREEN)
    }

    private suspend fun onErrorReloadSearchClicked(errorType: RouteSearchErrorType) {
        // Only the offline case is tracked, although every reload error emits the refresh request.
        if (errorType == RouteSearchErrorType.Offline) {
            routeTracker.trackErrorNetworkAccessClick()
        }
        _needToRefresh.emit(false)
    }
    // endregion

    // region click and input management
    suspend fun onFaqLinkClicked(url: String) {
        _uiEvent.emit(UiEvent.OpenWebRedirection(WebExtras(url)))
    }

    suspend fun onFilterSelected(optionType: RouteSearchOptionType?, origin: RouteTracker.FilterOrigin) {
        // Searching is flagged off before any navigation, including when optionType is null.
        _routeSearchState.update { it.copy(isSearching = false) }
        when (optionType) {
            // No operation if null
            null -> Unit
            RouteSearchOptionType.TIME -> {
                routeTracker.trackTimeOptionsScreenView()
                _uiEvent.emit(
                    UiEvent.NavigateToTimeOptions(
                        selectedTimeOption = _timeOption.value,
                    )
                )
            }
            RouteSearchOptionType.MODE -> {
                routeTracker.trackTransportModeFiltersScreenView(origin)
                _uiEvent.emit(
                    UiEvent.NavigateToModeOptions(
                        currentModeFilters = _modeFilters.value,
                    )
                )
            }
            RouteSearchOptionType.LINE_STATION -> {
                routeTracker.trackLineStationFiltersScreenView(origin)
                _uiEvent.emit(
                    UiEvent.NavigateToLineStationOptions(
                        currentLineStationOptions = _lineStationOptions.value,
                    )
                )
            }
        }
    }

    fun onItinerarySelected(itineraryId: String, selectionEvent: RouteTracker.ItinerarySelectionEvent) {
        viewModelScope.launch {
            // Only Complete and Pending results carry itineraries; for any other state, or an
            // unknown id, the click is logged and nothing is tracked or opened.
            val selectedItinerary = when (val searchResult = _itinerarySearchResult.value) {
                is ItinerarySearchResult.Complete -> searchResult.itineraries
                is ItinerarySearchResult.Pending -> searchResult.itineraries
                else -> null
            }?.firstOrNull { it.id == itineraryId }
            if (selectedItinerary == null) {
                Timber.e("RouteSearch : Itinerary not found with id: $itineraryId")
                return@launch
            }

            routeTracker.trackItinerarySelected(selectedItinerary)

            // Micromobility bookings skip the roadmap tracking and the recommended-route lookup.
            if (selectedItinerary.shouldOpenMicromobilityBooking) {
                openMicromobilityBooking(selectedItinerary)
            } else {
                // Roadmap and click tracking fire only for roadmap-opening events; other selection
                // events open the roadmap untracked.
                if (selectionEvent is RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening) {
                    routeTracker.trackItineraryRoadmapRedirection(selectionEvent)
                    routeTracker.trackItineraryClick(
                        isRecommended = selectedItinerary.isRecommended,
                        selectedItineraryPosition = selectionEvent.selectedItineraryPosition,
                    )
                }
                // takeIf gives null for a non-recommended itinerary, so recommended info reaches
                // the roadmap only for the recommended one.
                val recommendedRouteInfo = when (val searchResult = _itinerarySearchResult.value) {
                    is ItinerarySearchResult.Complete -> searchResult.recommendedRouteInfo
                    is ItinerarySearchResult.Pending -> searchResult.recommendedRouteInfo
                    else -> null
                }.takeIf { selectedItinerary.isRecommended }
                openItineraryRoadmap(selectedItinerary, recommendedRouteInfo)
            }
        }
    }

    suspend fun onPoiInputCleared(poiType: PoiSuggestionInputType) {
        when (poiType) {
            PoiSuggestionInputType.RI_DEPARTURE -> _departurePoint.value = null
            PoiSuggestionInputType.RI_ARRIVAL -> _arrivalPoint.value = null
        }
        // An empty query restarts autocomplete for the cleared field.
        launchAutocomplete(poiType, "")
    }

    suspend fun onPoiInputFocused(poiType: PoiSuggestionInputType, inputText: String) {
        itinerarySearchJob?.cancel()
        val point = when (poiType) {
            PoiSuggestionInputType.RI_DEPARTURE -> _departurePoint.value
            PoiSuggestionInputType.RI_ARRIVAL -> _arrivalPoint.value
        }

        // A null point counts as not editable, so its text is kept.
        val isRoutePointEditable = (point?.isEditable == true)
        // For example, focusing an editable departure with text "Gare" puts "" in the field and
        // autocompletes on "", while a non-editable point keeps "Gare".
        val clearedText = if (isRoutePointEditable) "" else inputText

        _routeSearchState.update { currentState ->
            when (poiType) {
                PoiSuggestionInputType.RI_DEPARTURE -> {
                    currentState.copy(
                        departureSearchField = currentState.departureSearchField.copy(text = TextContent.TextString(clearedText)),
                        arrivalSearchField = routeSearchPointUiConverter.toArrivalRouteSearch(_arrivalPoint.value, false)
                    )
                }

                PoiSuggestionInputType.RI_ARRIVAL -> {
                    val arrivalField = currentState.arrivalSearchField
                    // The positional copy depends on the field's constructor order: text second
                    // and the flag sixth.
                    currentState.copy(
                        departureSearchField = routeSearchPointUiConverter.toDepartureRouteSearch(_departurePoint.value),
                        // only the text and the last flag change
                        arrivalSearchField = arrivalField.copy(
                            arrivalField.component1(),
                            TextContent.TextString(clearedText),
                            arrivalField.component3(),
                            arrivalField.component4(),
                            arrivalField.component5(),
                            true,
                        ),
                    )
                }
            }
        }
        launchAutocomplete(poiType, clearedText)
    }

    suspend fun onRecommendedRouteInformationClick() {
        val recommendedRouteInfo = when (val searchResult = _itinerarySearchResult.value) {
            is ItinerarySearchResult.Complete -> searchResult.recommendedRouteInfo
            is ItinerarySearchResult.Pending -> searchResult.recommendedRouteInfo
            else -> null
        }
        // With no recommended info, no event is emitted.
        recommendedRouteInfo?.let {
            _uiEvent.emit(
                UiEvent.OpenWebRedirection(
                    WebExtras(recommendedRouteInfo.informationLink.redirectUrl)
                )
            )
        }
    }

    suspend fun onReversedDepartureArrival() {
        val departure = _departurePoint.value
        val arrival = _arrivalPoint.value
        _departurePoint.value = arrival
        _arrivalPoint.value = departure

        // After the swap, a missing departure takes priority: if both are null, only departure
        // autocomplete starts, and if both are set, none starts.
        if (_departurePoint.value == null) {
            launchAutocomplete(PoiSuggestionInputType.RI_DEPARTURE, "")
        } else if (_arrivalPoint.value == null) {
            launchAutocomplete(PoiSuggestionInputType.RI_ARRIVAL, "")
        }
    }
    // endregion
}
