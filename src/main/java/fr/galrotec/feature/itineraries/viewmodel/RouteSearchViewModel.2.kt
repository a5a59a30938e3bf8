package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.autocomplete.usecases.GetPoiSuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.IsLocationAvailableUseCase
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.domain.itineraries.usecase.GetItinerarySearchUseCase
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayFeedbackTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayOptionTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.SaveHistoryPointUseCase
import fr.galrotec.domain.itineraries.usecase.SetSelectedRoadmapUseCase
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.autocomplete.converters.PoiSuggestionsUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchFilterOptionUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchOptions
import fr.galrotec.feature.itineraries.mappers.RouteSearchPointUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchResultUiConverter
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase
import fr.galrotec.library.analytics.util.RouteSearchTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.location.FineGeoLocationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class RouteSearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val isLocationAvailableUseCase: IsLocationAvailableUseCase,
    @NextStopsRefreshTimeFlow private val _nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val routeSearchNeverDisplayFeedbackTooltipUseCase:
    RouteSearchNeverDisplayFeedbackTooltipUseCase,
    private val routeSearchNeverDisplayOptionTooltipUseCase:
    RouteSearchNeverDisplayOptionTooltipUseCase,
    private val fineGeoLocationManager: FineGeoLocationManager,
    private val getPoiSuggestionsUseCase: GetPoiSuggestionsUseCase,
    private val poiSuggestionsUiConverter: PoiSuggestionsUiConverter,
    private val itinerarySearchUseCase: GetItinerarySearchUseCase,
    private val routeSearchResultUiConverter: RouteSearchResultUiConverter,
    private val saveHistoryPointUseCase: SaveHistoryPointUseCase,
    private val dismissEditorialUseCase: DismissEditorialUseCase,
    private val setSelectedRoadmapUseCase: SetSelectedRoadmapUseCase,
    private val routeSearchFilterOptionUiConverter: RouteSearchFilterOptionUiConverter,
    private val routeSearchPointUiConverter: RouteSearchPointUiConverter,
    private val timeRepository: TimeRepository,
    private val routeTracker: RouteTracker,
    private val lineStationOptionsStateHolder: RouteLineStationOptionsStateHolder,
    private val getSavedRouteModeOptionsUseCase: GetSavedRouteModeOptionsUseCase,
    private val triggerRatingUseCase: TriggerRatingUseCase,
    @RouteSearchTracer private val routeSearchTracer: Tracer
) : ViewModel() {

    // lazy defers createRouteSearch until the first read of value, so savedStateHandle is parsed
    // at most once.
    private val routeSearchDelegate = lazy { createRouteSearch(savedStateHandle) }


    private val _routeSearchState = MutableStateFlow(SearchUiState())
    val routeSearchState = _routeSearchState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = SearchUiState()
    )

    // With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
    // until current collectors take it.
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    // Without location updates the departure starts as null, which keeps the search inputs from
    // emitting until a point is chosen.
    private val _departurePoint = MutableStateFlow<RouteSearchPoint?>(
        if (fineGeoLocationManager.isLocationUpdatesAvailable()) RouteSearchPoint.MyLocation() else null
    )
    private val _arrivalPoint = MutableStateFlow(getRouteSearch().arrivalPoint)

    private val _timeOption = MutableStateFlow<RouteTimeOption>(RouteTimeOption.ImmediateDeparture)

    private val _modeFilters = MutableStateFlow<List<RouteModeOption>>(emptyList())

    private val _lineStationOptions = MutableStateFlow(RouteLineStationOptions.EMPTY)
    private val lineStationOptions = _lineStationOptions
    private var haveSavedModes = false

    // replay = 1 lets a collector that subscribes late still receive the last refresh request.
    private val _needToRefresh = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Flow used to trigger the refresh of the itinerary search.
     */
    private val _refreshItinerarySearch = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )

    // With no replay or buffer, a query emitted before the collector subscribes is dropped.
    private val _autocompleteQuery = MutableSharedFlow<Pair<PoiSuggestionInputType, String>>()

    // Search inputs are only emitted once both departure and arrival points are set
    private val _itinerarySearchInputs = combine(
        _departurePoint,
        _arrivalPoint,
        _timeOption,
        _modeFilters,
        lineStationOptions
    ) { departurePoint, arrivalPoint, timeOption, modeFilters, lineStationOptions ->
        if (departurePoint != null && arrivalPoint != null) {
            // haveSavedModes is a plain var, not a flow: changing it alone never re-emits, and its
            // current value is only picked up when one of the five combined flows changes.
            ItinerarySearchInputs(
                departurePoint,
                arrivalPoint,
                timeOption,
                modeFilters,
                haveSavedModes,
                lineStationOptions.toLineStationExcludedIds()
            )
        } else {
            // A missing departure or arrival point yields null, which filterNotNull drops, so no
            // search runs until both are set. distinctUntilChanged then skips inputs equal to the
            // previous ones.
            null
        }
    }
        .filterNotNull()
        .distinctUntilChanged()
    // Filter options are rebuilt only when time, mode or line/station options change.
    private val _routeSearchOptions = combine(_timeOption, _modeFilters, lineStationOptions) {
            timeOption: RouteTimeOption,
            modeFilters: List<RouteModeOption>,
            lineStationOptions: RouteLineStationOptions
        ->
        routeSearchFilterOptionUiConverter.convert(
            RouteSearchOptions(timeOption, modeFilters, lineStationOptions)
        )
    }.distinctUntilChanged()
    private val _itinerarySearchResult = MutableStateFlow<ItinerarySearchResult>(
        ItinerarySearchResult.Empty
    )

    // Combining with the refresh-time flow re-derives the next-stop inputs on every tick, even
    // when the search result is unchanged. Results whose toNextStopInputs gives null are dropped
    // by mapNotNull.
    private val _nextStopInputs: Flow<List<TransitNextStopsInput>> =
        _itinerarySearchResult
            .combine(
                _nextStopsRefreshTimeFlow,
                ::Pair
            )
            .filterNotNull()
            .mapNotNull { (itinerarySearchResult, _) -> itinerarySearchResult.toNextStopInputs() }

    // Each top-level launch is its own child of viewModelScope, which has a SupervisorJob, so a
    // failure in one group does not cancel the others. Inside a group, an uncaught failure in one
    // nested launch cancels its siblings, so the grouping decides which observers stop together.
    // All of them end when the ViewModel is cleared.
    init {
        viewModelScope.launch {
            launch { locationAvailabilityLauncher() }
            launch { searchPointsObserver() }
        }
        viewModelScope.launch {
            launch { routeSearchOptionsObserver() }
            launch { searchStateCollector() }
            launch { modeFilterSync() }
            launch { lineStationSync() }
            launch { searchInputsRefresher() }
        }
        viewModelScope.launch {
            startItinerarySearchCollection()
        }
    }

}
