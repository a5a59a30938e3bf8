package fr.galrotec.feature.itineraries.viewmodel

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
import fr.galrotec.feature.itineraries.mappers.RouteSearchPointUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchResultUiConverter
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.location.FineGeoLocationManager

import javax.inject.Inject

import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * Hilt-injected view model for route search. Compose observes only routeSearchState and uiEvent;
 * every other stream is private or internal.
 */
@HiltViewModel
class RouteSearchViewModel @Inject constructor(

    /* --- DELEGATE USE CASE -------------------------------------------------- */
    private val triggerRatingUseCase: TriggerRatingUseCase,

    /* --- UseCase ------------------------------------------------------------ */
    private val getPoiSuggestionsUseCase: GetPoiSuggestionsUseCase,
    private val itinerarySearchUseCase: GetItinerarySearchUseCase,
    private val setSelectedRoadmapUseCase: SetSelectedRoadmapUseCase,
    private val saveHistoryPointUseCase: SaveHistoryPointUseCase,
    private val dismissEditorialUseCase: DismissEditorialUseCase,
    private val getSavedRouteModeOptionsUseCase: GetSavedRouteModeOptionsUseCase,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    internal val isLocationAvailableUseCase: IsLocationAvailableUseCase,
    private val routeSearchNeverDisplayFeedbackTooltipUseCase: RouteSearchNeverDisplayFeedbackTooltipUseCase,
    internal val routeSearchNeverDisplayOptionTooltipUseCase: RouteSearchNeverDisplayOptionTooltipUseCase,

    /* --- metrics & analytics ------------------------------------------------ */
    private val routeSearchTracer: Tracer,

    /* --- mapper ------------------------------------------------------------- */
    private val poiSuggestionsUiConverter: PoiSuggestionsUiConverter,
    private val routeSearchFilterOptionUiConverter: RouteSearchFilterOptionUiConverter,
    private val routeSearchResultUiConverter: RouteSearchResultUiConverter,
    private val routeSearchPointUiConverter: RouteSearchPointUiConverter,

    private val timeRepository: TimeRepository,
    private val fineGeoLocationManager: FineGeoLocationManager,
    /* --- DEPENDENCIES ------------------------------------------------------- */
    private val routeTracker: RouteTracker,

    private val lineStationOptionsStateHolder: RouteLineStationOptionsStateHolder,

    /** Tells the ribbon to refresh its next-stop estimations. */
    private val _nextStopsRefreshTimeFlow: RefreshTimeFlow
) : ViewModel() {

    /* ---------------------------------------------------------------------- */
    /*  UI STATE                                                              */
    /* ---------------------------------------------------------------------- */

    /**
     * Central view-state observed by the Compose layer.
     */
    internal val _routeSearchState: MutableStateFlow<SearchUiState> = MutableStateFlow(value = SearchUiState())
    // Read-only view of the state; only this class and internal code write through
    // _routeSearchState.
    val routeSearchState: StateFlow<SearchUiState> = _routeSearchState.asStateFlow()

    /* ---------------------------------------------------------------------- */
    /*  FIELDS                                                                */
    /* ---------------------------------------------------------------------- */

    private var autocompleteJob: Job? = null
    private var itinerarySearchJob: Job? = null
    private var refreshNextStopsJob: Job? = null

    // Read only when one of the five combined flows emits, not observed itself. Changing it alone
    // never recomputes the search inputs; the new value is picked up on the next point, time,
    // option or filter change.
    private var haveSavedModes: Boolean = false

    // With one slot of extra buffer, tryEmit can succeed without suspending while the collector is
    // busy. With no subscriber, the value is dropped, since there is no replay.
    internal val _needToRefresh: MutableSharedFlow<Boolean> = MutableSharedFlow(extraBufferCapacity = 1)

    // The rating observation starts only on the first read of this property, not at construction.
    // Once started, it runs in viewModelScope and is cancelled when the ViewModel is cleared.
    private val routeSearch by lazy {
        triggerRatingUseCase.observe()
            .launchIn(viewModelScope)
    }

    // No buffer and no replay: emit suspends until every subscriber has taken the query, and a
    // query sent with no subscriber is lost.
    internal val _autocompleteQuery: MutableSharedFlow<Pair<PoiSuggestionInputType, String>> =
        MutableSharedFlow<Pair<PoiSuggestionInputType, String>>()

    /* ---------------------------------------------------------------------- */
    /*  ROUTE SELECTION POINTS                                                */
    /* ---------------------------------------------------------------------- */

    // StateFlows holding actual RouteSearchPoint objects
    internal val _departurePoint: MutableStateFlow<RouteSearchPoint?> = MutableStateFlow(value = null)
    // Both points start as null until one is set.
    internal val _arrivalPoint: MutableStateFlow<RouteSearchPoint?> = MutableStateFlow(value = null)

    /* --- itinerary search constraints -------------------------------------- */
    internal val _timeOption: MutableStateFlow<RouteTimeOption?> = MutableStateFlow(value = null)
    // Starts empty, so the first combined search inputs carry no mode filters.
    private val _modeFilters: MutableStateFlow<List<RouteModeOption>> = MutableStateFlow(value = listOf())

    internal val _lineStationOptions: MutableStateFlow<RouteLineStationOptions> =
        MutableStateFlow(value = RouteLineStationOptions())

    // This private copy, not _lineStationOptions, feeds both the search inputs and the next-stop
    // inputs, so writes to _lineStationOptions reach neither until copied here. Because the
    // next-stop combine also waits on _refreshItinerarySearch, which has no replay, it emits
    // nothing until the first refresh signal.
    private val lineStationOptions: MutableStateFlow<RouteLineStationOptions> =
        MutableStateFlow(value = RouteLineStationOptions())

    /**
     * Emits whenever the itinerary search has to be refreshed.
     */
    internal val _refreshItinerarySearch: MutableSharedFlow<Unit> =
        MutableSharedFlow(extraBufferCapacity = 1)

    /* --- “traveller-declared inputs”  ---------------------------------- */
    private val _itinerarySearchInputs: Flow<ItinerarySearchInputs> = combine(
        flow = _departurePoint, flow2 = _arrivalPoint, flow3 = _timeOption, flow4 = lineStationOptions,
        flow5 = _modeFilters,
        transform = { departurePoint: RouteSearchPoint?, arrivalPoint: RouteSearchPoint?, timeOption: RouteTimeOption?,
                      lineStationOptions: RouteLineStationOptions, modeFilters: List<RouteModeOption> ->

            ItinerarySearchInputs(departurePoint, arrivalPoint, timeOption, lineStationOptions, modeFilters,
                hasSavedModes = haveSavedModes
            )
        })

    /* --- reactive itinerarySearch ------------------------------------------ */
    internal val _routeSearchOptions: Flow<List<RouteSearchOptionsUiModel>> =
        _itinerarySearchInputs.map(transform = { routeSearchFilterOptionUiConverter(it) })
    // Not derived from the search inputs; it changes only when something assigns it, and starts as
    // an empty ItinerarySearchResult.
    internal val _itinerarySearchResult: MutableStateFlow<ItinerarySearchResult> =
        MutableStateFlow(value = ItinerarySearchResult())

    /* inputs for the ribbon's next-stop look-ups */
    internal val _nextStopInputs: Flow<List<TransitNextStopsInput>> =
        combine(flow = lineStationOptions, flow2 = _refreshItinerarySearch,
            transform = { _: RouteLineStationOptions, _: Unit ->
                emptyList<TransitNextStopsInput>()
            }).flowOn(Dispatchers.IO)

    // One-shot events: nothing is replayed, so an event emitted while no collector is attached is
    // lost, and emit suspends until current collectors receive it.
    internal val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    // Read-only view of _uiEvent, with the same no-replay delivery.
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()
}
