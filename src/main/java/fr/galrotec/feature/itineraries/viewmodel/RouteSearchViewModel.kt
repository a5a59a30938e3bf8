/*
 * Drives the route search screen by keeping the departure point, arrival point, time option, mode
 * filters and line/station options as state flows. It combines them into search inputs, runs the
 * itinerary search, and turns the results into one SearchUiState plus one-shot UiEvents. The UI
 * sends UiAction values to processAction, which hands them to RouteSearchUiActionHandler; the
 * public suspend handlers change the point and option flows or emit navigation events. Every
 * change to the inputs passes through startItinerarySearchCollection, which cancels the running
 * search and starts a new one through executeSearchItinerary. Results are stored in
 * _itinerarySearchResult, which click handlers read and which _nextStopInputs derives from. The
 * three Job fields let a new autocomplete, search or next-stops request cancel the previous one.
 */
package fr.galrotec.feature.itineraries.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.autocomplete.usecases.GetPoiSuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.IsLocationAvailableUseCase
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.ItinerarySearchData
import fr.galrotec.domain.itineraries.model.RoadmapData
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RecommendedRouteInfo
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsState
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.domain.itineraries.usecase.GetItinerarySearchUseCase
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayFeedbackTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayOptionTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.SaveHistoryPointUseCase
import fr.galrotec.domain.itineraries.usecase.SetSelectedRoadmapUseCase
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.autocomplete.converters.PoiSuggestionsUiConverter
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.autocomplete.model.PoiSuggestionsUiModel
import fr.galrotec.feature.itineraries.mappers.RouteSearchFilterOptionUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchOptions
import fr.galrotec.feature.itineraries.mappers.RouteSearchPointUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchResultUiConverter
import fr.galrotec.feature.itineraries.mappers.toSearchUiModel
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.RouteSearchInputUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase
import fr.galrotec.feature.transit.model.NextStopsUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationSource
import fr.galrotec.library.analytics.util.RouteSearchTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.location.EnableLocationListener
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.WebExtras
import java.util.Calendar
import javax.inject.Inject
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this view model and injects every constructor dependency. Several dependencies and
 * flows are internal rather than private so that the helper classes started in init and
 * RouteSearchUiActionHandler can use them; each of those helpers receives this instance.
 */
@HiltViewModel
class RouteSearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val isLocationAvailableUseCase: IsLocationAvailableUseCase,
    @NextStopsRefreshTimeFlow private val _nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    internal val routeSearchNeverDisplayFeedbackTooltipUseCase:
    RouteSearchNeverDisplayFeedbackTooltipUseCase,
    internal val routeSearchNeverDisplayOptionTooltipUseCase:
    RouteSearchNeverDisplayOptionTooltipUseCase,
    private val fineGeoLocationManager: FineGeoLocationManager,
    private val getPoiSuggestionsUseCase: GetPoiSuggestionsUseCase,
    private val poiSuggestionsUiConverter: PoiSuggestionsUiConverter,
    private val itinerarySearchUseCase: GetItinerarySearchUseCase,
    private val routeSearchResultUiConverter: RouteSearchResultUiConverter,
    internal val saveHistoryPointUseCase: SaveHistoryPointUseCase,
    private val dismissEditorialUseCase: DismissEditorialUseCase,
    private val setSelectedRoadmapUseCase: SetSelectedRoadmapUseCase,
    private val routeSearchFilterOptionUiConverter: RouteSearchFilterOptionUiConverter,
    internal val routeSearchPointUiConverter: RouteSearchPointUiConverter,
    private val timeRepository: TimeRepository,
    internal val routeTracker: RouteTracker,
    private val lineStationOptionsStateHolder: RouteLineStationOptionsStateHolder,
    private val getSavedRouteModeOptionsUseCase: GetSavedRouteModeOptionsUseCase,
    private val triggerRatingUseCase: TriggerRatingUseCase,
    @RouteSearchTracer private val routeSearchTracer: Tracer
) : ViewModel() {

    // Parsed from the SavedStateHandle the first time it is read. _arrivalPoint reads it through
    // getRouteSearch() while the class is being built, so in practice it is resolved during
    // construction. The bookmark bounding box in onSuggestionClicked reads it too.
    private val routeSearch: RouteScreen.RouteSearch.Data by lazy {
        RouteScreen.RouteSearch.from(savedStateHandle)
    }

    // Exposes the parsed navigation data to helpers in the same module without exposing the
    // SavedStateHandle.
    internal fun getRouteSearch(): RouteScreen.RouteSearch.Data = routeSearch

    // Holds the collection started by searchSuggestions, so that a new query cancels the old one.
    // The search collection also cancels it, so that late suggestions cannot overwrite a starting
    // search.
    private var autocompleteJob: Job? = null

    // Holds the collection of the flow returned by executeSearchItinerary. It is launched in
    // viewModelScope, so collectLatest cannot cancel it on its own, and it must be cancelled
    // explicitly.
    private var itinerarySearchJob: Job? = null

    // Holds the single running next-stops request. refreshNextStops cancels it before starting
    // another, so only the newest batch is written to the state.
    private var refreshNextStopsJob: Job? = null


    // Every write goes through update, which retries on contention, so writes from the observer
    // coroutines and the handlers do not overwrite each other's fields.
    internal val _routeSearchState = MutableStateFlow(SearchUiState())
    // A read-only view for the screen. Lazily starts sharing on the first subscriber and keeps
    // sharing until viewModelScope ends. The initial value is the same default SearchUiState as
    // the backing flow.
    val routeSearchState = _routeSearchState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = SearchUiState()
    )

    // Created with no replay and no buffer. With a collector present, emit suspends until that
    // collector takes the event. An event emitted while nothing collects is dropped.
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    // Starts on the current location when location updates are available at construction time.
    // Otherwise it stays null, which keeps _itinerarySearchInputs silent until the user picks a
    // departure.
    internal val _departurePoint = MutableStateFlow<RouteSearchPoint?>(
        if (fineGeoLocationManager.isLocationUpdatesAvailable) RouteSearchPoint.MyLocation() else null
    )
    // Seeded from the navigation arguments. A null arrival also keeps the search from starting.
    internal val _arrivalPoint = MutableStateFlow(getRouteSearch().arrivalPoint)

    // Every new screen starts with an immediate-departure search until the time options screen
    // returns another choice.
    internal val _timeOption = MutableStateFlow<RouteTimeOption>(RouteTimeOption.ImmediateDeparture)

    // Stays empty until updateModeOptions writes either the saved options or the fallback list.
    private val _modeFilters = MutableStateFlow<List<RouteModeOption>>(emptyList())

    // Holds the user's line/station exclusions together with the options merged in from Complete
    // results by updateLineStationOptionsState.
    internal val _lineStationOptions = MutableStateFlow(RouteLineStationOptions.EMPTY)
    // Another name for the same flow instance, used as a source of both combines below.
    private val lineStationOptions = _lineStationOptions
    // A plain var rather than a flow. It is read when inputs are built and again in
    // executeSearchItinerary, but changing it alone emits nothing new.
    private var haveSavedModes = false

    // replay = 1 keeps the latest flag. The combine in startItinerarySearchCollection therefore
    // receives the seed value even if that value was emitted before the combine subscribed.
    // combine produces nothing until every source has emitted once.
    internal val _needToRefresh = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Flow used to trigger the refresh of the itinerary search.
     */
    internal val _refreshItinerarySearch = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )

    // Has no buffer: launchAutocomplete suspends until a subscriber takes the pair, and a pair
    // sent while no one collects is lost.
    internal val _autocompleteQuery = MutableSharedFlow<Pair<PoiSuggestionInputType, String>>()

    // Search inputs are only emitted once both departure and arrival points are set
    private val _itinerarySearchInputs = combine(
        _departurePoint,
        _arrivalPoint,
        _timeOption,
        _modeFilters,
        lineStationOptions
    ) { departurePoint, arrivalPoint, timeOption, modeFilters, lineStationOptions ->
        if (departurePoint != null && arrivalPoint != null) {
            // Built from all five sources, so a change to any point, the time option, the mode
            // filters or the line/station options produces a new input object.
            ItinerarySearchInputs(
                departurePoint,
                arrivalPoint,
                timeOption,
                modeFilters,
                haveSavedModes,
                lineStationOptions.toLineStationExcludedIds()
            )
        } else {
            // The null from an incomplete pair of points is removed by filterNotNull.
            // distinctUntilChanged then drops inputs equal to the previous ones, so re-setting the
            // same values does not restart the search.
            null
        }
    }
        .filterNotNull()
        .distinctUntilChanged()
    // Builds the filter chips for the screen from the same options that feed the search, but
    // without the points. distinctUntilChanged skips converted lists that are equal to the
    // previous one.
    internal val _routeSearchOptions = combine(_timeOption, _modeFilters, lineStationOptions) {
            timeOption: RouteTimeOption,
            modeFilters: List<RouteModeOption>,
            lineStationOptions: RouteLineStationOptions
        ->
        routeSearchFilterOptionUiConverter.convert(
            RouteSearchOptions(timeOption, modeFilters, lineStationOptions)
        )
    }.distinctUntilChanged()
    // Holds the latest search result as a StateFlow. The handlers read its current value
    // synchronously, and an emission equal to the current value is conflated away.
    internal val _itinerarySearchResult = MutableStateFlow<ItinerarySearchResult>(
        ItinerarySearchResult.Empty
    )

    // Combining with the refresh-time flow re-derives the next-stop inputs on every tick, even
    // when the search result is unchanged. Results that carry no itineraries are dropped by
    // mapNotNull.
    internal val _nextStopInputs: Flow<List<TransitNextStopsInput>> =
        RouteSearchNextStopsMapper(
            _itinerarySearchResult
                .combine(
                    _nextStopsRefreshTimeFlow,
                    ::Pair
                )
                .filterNotNull()
                .mapNotNull { (itinerarySearchResult, _) -> ItinerarySearchResultMapper().map(itinerarySearchResult, Unit) }
        )

    // The first group starts the location, search-point and autocomplete helpers, and the second
    // starts the options, result, mode and next-stop helpers. Each launch is a child coroutine
    // running in parallel, so one helper that suspends forever does not block the others.
    init {
        viewModelScope.launch {
            launch { LocationAvailabilityLauncher(this@RouteSearchViewModel)() }
            launch { SearchPointsObserver(this@RouteSearchViewModel)() }
            launch { AutocompleteObserver(this@RouteSearchViewModel).run() }
        }
        viewModelScope.launch {
            launch { RouteSearchOptionsObserver(this@RouteSearchViewModel)() }
            launch { SearchResultObserver(this@RouteSearchViewModel).run() }
            launch { ModeOptionsUpdater(this@RouteSearchViewModel).run() }
            launch { NextStopsObserver(this@RouteSearchViewModel).run() }
        }
        // startItinerarySearchCollection collects until the scope is cancelled, so it gets its own
        // coroutine.
        viewModelScope.launch {
            startItinerarySearchCollection()
        }
    }

    private fun cancelItinerarySearch() {
        itinerarySearchJob?.cancel()
        itinerarySearchJob = null
    }

    private fun cancelNextStopsRefresh() {
        refreshNextStopsJob?.cancel()
        refreshNextStopsJob = null
    }

    private fun cancelSearchPointJob() {
        autocompleteJob?.cancel()
        autocompleteJob = null
    }

    // Sends the field type and the query together so that the autocomplete collector knows which
    // field the text belongs to.
    suspend fun launchAutocomplete(type: PoiSuggestionInputType, query: String) {
        _autocompleteQuery.emit(type to query)
    }

    // Runs the side steps needed before a search and returns a cold flow. The search use case is
    // only started when the caller collects that flow, which startItinerarySearchCollection does
    // with launchIn.
    private suspend fun executeSearchItinerary(
        inputs: ItinerarySearchInputs,
    ): Flow<ItinerarySearchResult> {
        // One trace per search. It is closed in the catch block below if saving the points fails,
        // or by onCompletion when the returned flow completes, fails or is cancelled.
        return routeSearchTracer.start().let { trace ->
            val searchTime = timeRepository.now()
            val searchData = ItinerarySearchData(
                inputs.departure,
                inputs.arrival,
                inputs.timeOption,
                inputs.modeFilters,
                haveSavedModes,
                inputs.lineStationExcludedIds.excludedStationsIds,
                inputs.lineStationExcludedIds.excludedLinesIds
            )

            // Both jobs must finish before the search itself starts. If they fail or are cancelled
            // no flow is returned, so the trace is closed here.
            try {
                // coroutineScope waits for both save jobs. If one throws, the other is cancelled
                // and the exception rises out of this block.
                coroutineScope {
                    // The departure and arrival saves run at the same time rather than one after
                    // the other.
                    launch { SaveDeparturePointAction(this@RouteSearchViewModel, inputs).run() }
                    launch { SaveArrivalPointAction(this@RouteSearchViewModel, inputs).run() }
                }
            } catch (e: Throwable) {
                trace.close()
                throw e
            }

            // The line/station state is set to Loading before the use case runs, so the options
            // screen does not keep showing data from the previous search.
            lineStationOptionsStateHolder.updateState(RouteLineStationOptionsState.Loading)
            // Every result, partial or final, is first tracked, then stored, and a Complete result
            // also raises the completion event and the rating trigger.
            itinerarySearchUseCase.invoke(searchData).onEach { result ->
                trackItinerarySearchResult(
                    result,
                    searchData,
                    inputs.modeFilters,
                    searchTime
                )

                // Stored before the completion event, so that a collector reacting to
                // OnItinerarySearchCompleted already reads the Complete value from
                // _itinerarySearchResult.
                _itinerarySearchResult.emit(result)
                if (result is ItinerarySearchResult.Complete) {
                    // Emitted once for each Complete result. It suspends until the event collector
                    // takes it, which delays the rating trigger that follows.
                    _uiEvent.emit(UiEvent.OnItinerarySearchCompleted)
                    triggerRatingUseCase.invoke(Trigger.RouteSearchCompleted)
                }
            }.onCompletion { trace.close() }
        }
    }

    // Editorial links open through the same web redirection event as the FAQ and recommended-route
    // links.
    suspend fun onEditorialClick(redirectUrl: String) {
        _uiEvent.emit(UiEvent.OpenWebRedirection(WebExtras(redirectUrl)))
    }

    // The dismissal is persisted first. Only a successful result changes the screen, by removing
    // every editorial item from a Complete result; any other result type is left unchanged.
    suspend fun onEditorialCloseClicked(editorialVersion: String) {
        val result = dismissEditorialUseCase(editorialVersion)
        result.onSuccess {
            _routeSearchState.update { state ->
                (state.itinerariesResult as? ItinerarySearchResultUiModel.Complete)?.let {
                    state.copy(
                        itinerariesResult = it.copy(results = it.results.filterNot { result ->
                            result is RouteUiModel.RouteSearchResultEditorialUiModel
                        })
                    )
                } ?: state
            }
        }
    }

    // region error handling
    suspend fun onErrorClicked(errorType: RouteSearchErrorType) {
        // Error types fall into three groups: filter-related errors open the mode filters,
        // connectivity or service errors rerun the search, and the remaining types do nothing.
        when (errorType) {
            // For these errors, changing the filters is the way out, so the mode filter screen is
            // opened with ERROR_SCREEN as the origin.
            RouteSearchErrorType.AnyResultWithFilters.INSTANCE,
            RouteSearchErrorType.AnyResultWithAccessibility.INSTANCE,
                -> onErrorFilterOptionsClicked()

            // A retry can succeed for these errors, so they restart the search.
            RouteSearchErrorType.Offline.INSTANCE,
            RouteSearchErrorType.StreamError.INSTANCE,
            RouteSearchErrorType.InvalidResultFormat.INSTANCE,
            RouteSearchErrorType.ServiceUnavailable.INSTANCE,
                -> onErrorReloadSearchClicked(errorType)

            // For these errors, rerunning the same search cannot succeed, so clicking them has no
            // effect.
            RouteSearchErrorType.AnyResult.INSTANCE,
            RouteSearchErrorType.MissingPosition.INSTANCE,
            RouteSearchErrorType.OutsideBusinessZone.INSTANCE,
            RouteSearchErrorType.OriginIsDestination.INSTANCE,
                -> Unit
        }
    }

    private suspend fun onErrorFilterOptionsClicked() {
        onFilterSelected(RouteSearchOptionType.MODE, RouteTracker.FilterOrigin.ERROR_SCREEN)
    }

    // Only the offline error is tracked as a network access click before the retry.
    private suspend fun onErrorReloadSearchClicked(errorType: RouteSearchErrorType) {
        if (errorType == RouteSearchErrorType.Offline.INSTANCE) {
            routeTracker.trackErrorNetworkAccessClick()
        }
        // _needToRefresh is a SharedFlow with no equality check, so emitting false again still
        // reaches the combine. For example, with unchanged inputs the combine emits (inputs,
        // false) again and collectLatest starts a new search, without the pull-to-refresh
        // tracking.
        _needToRefresh.emit(false)
    }
    // endregion

    // region click and input management
    suspend fun onFaqLinkClicked(url: String) {
        // FAQ links open through the same web redirection event as the editorial links.
        _uiEvent.emit(UiEvent.OpenWebRedirection(WebExtras(url)))
    }

    // Each branch tracks the screen view first and then emits a navigation event carrying the
    // current value, so the options screen opens on what is active now.
    suspend fun onFilterSelected(optionType: RouteSearchOptionType?, origin: RouteTracker.FilterOrigin) {
        when (optionType) {
            // No operation if null
            null -> Unit
            // The time option is the only branch that tracks its screen view without an origin.
            RouteSearchOptionType.TIME -> {
                routeTracker.trackTimeOptionsScreenView()
                _uiEvent.emit(
                    UiEvent.NavigateToTimeOptions(
                        timeOption = _timeOption.value,
                    )
                )
            }
            RouteSearchOptionType.MODE -> {
                routeTracker.trackTransportModeFiltersScreenView(origin)
                _uiEvent.emit(
                    UiEvent.NavigateToModeOptions(
                        modeFilters = _modeFilters.value,
                    )
                )
            }
            RouteSearchOptionType.LINE_STATION -> {
                routeTracker.trackLineStationFiltersScreenView(origin)
                _uiEvent.emit(
                    UiEvent.NavigateToLineStationOptions(
                        lineStationOptions = _lineStationOptions.value,
                    )
                )
            }
        }
    }

    // Runs in its own coroutine so that the UI call returns at once. Only Pending and Complete
    // results hold itineraries; for any other result, or an unknown id, the click is logged and
    // ignored.
    fun onItinerarySelected(itineraryId: String, selectionEvent: RouteTracker.ItinerarySelectionEvent) {
        viewModelScope.launch {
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

            // Itineraries flagged for micromobility booking go to the booking flow and skip both
            // the roadmap tracking and the roadmap.
            if (selectedItinerary.shouldOpenMicromobilityBooking) {
                openMicromobilityBooking(selectedItinerary)
            } else {
                // Only a roadmap-opening event carries a list position, so the redirection and
                // click tracking are limited to that event type.
                if (selectionEvent is RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening) {
                    routeTracker.trackItineraryRoadmapRedirection(selectionEvent)
                    routeTracker.trackItineraryClick(
                        isRecommended = selectedItinerary.isRecommended,
                        itPosition = selectionEvent.selectedItineraryPosition,
                    )
                }
                // The recommended info is sent only with a recommended itinerary. For example,
                // selecting the second, non-recommended result passes null even if the result
                // holds recommended info.
                val recommendedRouteInfo = when (val searchResult = _itinerarySearchResult.value) {
                    is ItinerarySearchResult.Complete -> searchResult.recommendedRouteInfo
                    is ItinerarySearchResult.Pending -> searchResult.recommendedRouteInfo
                    else -> null
                }.takeIf { selectedItinerary.isRecommended }
                openItineraryRoadmap(selectedItinerary, recommendedRouteInfo)
            }
        }
    }

    // Clearing a point makes _itinerarySearchInputs stop emitting until the field is filled again.
    // The empty query then asks for the default suggestions for that field.
    suspend fun onPoiInputCleared(poiType: PoiSuggestionInputType) {
        when (poiType) {
            PoiSuggestionInputType.RI_DEPARTURE -> _departurePoint.value = null
            PoiSuggestionInputType.RI_ARRIVAL -> _arrivalPoint.value = null
        }
        launchAutocomplete(poiType, "")
    }

    suspend fun onPoiInputFocused(poiType: PoiSuggestionInputType, inputText: String) {
        // Editing a field makes the current search stale, so its collection is stopped before the
        // suggestions are shown.
        itinerarySearchJob?.cancel()
        val point = when (poiType) {
            PoiSuggestionInputType.RI_DEPARTURE -> _departurePoint.value
            PoiSuggestionInputType.RI_ARRIVAL -> _arrivalPoint.value
        }

        // A null point counts as not editable. Only an editable point empties the field; otherwise
        // the text already shown is kept as the query.
        val isRoutePointEditable = (point?.isEditable == true)
        val clearedText = if (isRoutePointEditable) "" else inputText

        _routeSearchState.update { currentState ->
            when (poiType) {
                // The departure text is replaced, and the arrival field is rebuilt from its point
                // with false, so that it shows the point rather than any half-typed text.
                PoiSuggestionInputType.RI_DEPARTURE -> {
                    currentState.copy(
                        departureSearchField = currentState.departureSearchField.copy(content = TextContent.TextString(clearedText)),
                        arrivalSearchField = routeSearchPointUiConverter.toArrivalRouteSearch(_arrivalPoint.value, false)
                    )
                }

                // The departure field is rebuilt from its point, and the arrival field keeps all
                // its other values through a positional copy.
                PoiSuggestionInputType.RI_ARRIVAL -> {
                    val arrivalField = currentState.arrivalSearchField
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
        // The query sent is the text now shown in the field, so the suggestions match what the
        // user sees.
        launchAutocomplete(poiType, clearedText)
    }

    // Reads the info from a Pending or Complete result. For any other state, or when the result
    // has no info, nothing is emitted.
    suspend fun onRecommendedRouteInformationClick() {
        val recommendedRouteInfo = when (val searchResult = _itinerarySearchResult.value) {
            is ItinerarySearchResult.Complete -> searchResult.recommendedRouteInfo
            is ItinerarySearchResult.Pending -> searchResult.recommendedRouteInfo
            else -> null
        }
        recommendedRouteInfo?.let {
            _uiEvent.emit(
                UiEvent.OpenWebRedirection(
                    WebExtras(recommendedRouteInfo.informationLink.redirectUrl)
                )
            )
        }
    }

    // The two points are written one after the other, and each write is a separate emission into
    // the input combine.
    suspend fun onReversedDepartureArrival() {
        val departure = _departurePoint.value
        val arrival = _arrivalPoint.value
        _departurePoint.value = arrival
        _arrivalPoint.value = departure

        // After the swap, the field left empty gets default suggestions. If both are empty, only
        // the departure field is prompted.
        if (_departurePoint.value == null) {
            launchAutocomplete(PoiSuggestionInputType.RI_DEPARTURE, "")
        } else if (_arrivalPoint.value == null) {
            launchAutocomplete(PoiSuggestionInputType.RI_ARRIVAL, "")
        }
    }
    // endregion

    internal suspend fun onSuggestionClicked(type: PoiSuggestionInputType, suggestionUiModel: PoiSuggestionUiModel) {
        // Tracking happens before any branch, so it also covers suggestions that end up only
        // opening another screen.
        suggestionUiModel.suggestionEvent?.let { routeTracker.trackPoiSuggestionForItinerarySearch(it) }

        when {
            // A home or work bookmark with no point has not been set yet, so clicking it opens
            // bookmark creation. The creation screen is bounded by the navigation box, and other
            // bookmark types do nothing.
            suggestionUiModel.searchPoint == null && suggestionUiModel is PoiSuggestionUiModel.PoiBookmarkSuggestion -> {
                when (suggestionUiModel.type) {
                    AddressBookmark.Type.WORK -> {
                        _uiEvent.emit(
                            UiEvent.NavigateToNewBookmark(
                                EditBookmarkExtras.Work(
                                    bookmarkId = null,
                                    boundingBox =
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
                                    bookmarkId = null,
                                    boundingBox =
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
            // The current-location suggestion needs location updates. Without them the screen is
            // asked for permission, and the point is set later by requestPermissionLocation.
            suggestionUiModel is PoiSuggestionUiModel.CurrentLocationSuggestion &&
                !fineGeoLocationManager.isLocationUpdatesAvailable -> {
                // Launched separately so that this handler does not wait for the event collector.
                viewModelScope.launch { _uiEvent.emit(UiEvent.RequestLocationPermission(type)) }
            }
            else -> {
                // Both positions are read once before the checks. Positions compare with ==, so a
                // null selected position also matches a point that is unset.
                val arrivalPosition = _arrivalPoint.value?.position
                val departurePosition = _departurePoint.value?.position
                when (type) {
                    // Picking the arrival's position as the departure only plays the swap
                    // animation and leaves both points as they are.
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
                            return
                        } else if (selectedPosition == departurePosition) {
                            // launch an itinerary search without restore the old data
                            _refreshItinerarySearch.tryEmit(Unit)
                            return
                        }

                        // update left suggestion normally
                        _departurePoint.updateAndGet { suggestionUiModel.searchPoint }
                    }
                    // Mirrors the departure branch: matching the departure only animates, and
                    // matching the current arrival only refreshes the icon or the search.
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

    // The click is tracked even when the result has no suspension details and nothing opens.
    internal suspend fun onSuspendedTrafficClick() {
        routeTracker.trackSuspendedTrafficLinesClick()
        val result = _itinerarySearchResult.value
        val suspendedTrafficLinesDetails = when (result) {
            is ItinerarySearchResult.Complete -> result.suspendedTrafficLinesDetails
            is ItinerarySearchResult.Pending -> result.suspendedTrafficLinesDetails
            else -> null
        }

        // Only a Pending or Complete result with details opens the disruption details, passing
        // RouteSearch as the source.
        suspendedTrafficLinesDetails?.let {
            routeTracker.trackTogglePerturbationHeaderInformationClick()
            val linesSituationArgs =
                TrafficSituationData.Disruptions(
                    disruptions = it.linesSituations,
                    situationSource = TrafficSituationSource.RouteSearch,
                )

            _uiEvent.emit(UiEvent.NavigateToPerturbationDetails(linesSituationArgs))
        }
    }

    // Both screen views are tracked before the flag is set, and the flag alone tells the screen to
    // open the quick-access panel.
    internal fun openFiltersQuickAccess(origin: RouteTracker.QuickAccessOrigin) {
        routeTracker.trackFilterQuickAccessScreenView(origin)
        routeTracker.trackFilterMenuScreenView()
        _routeSearchState.update { it.copy(shouldOpenFiltersQuickAccess = true) }
    }

    // The roadmap is given the selected itinerary together with the points and time option of the
    // current search, so that it matches what was searched.
    private fun openItineraryRoadmap(
        selectedTransitItinerary: ItineraryPlusPlus,
        route: RecommendedRouteInfo?,
    ) {
        viewModelScope.launch {
            // first() collects the cold combine once and returns the current inputs. If a point is
            // null at that moment, it suspends until both points are set.
            val itinerarySearchInputs = _itinerarySearchInputs.first()
            setSelectedRoadmapUseCase(
                RoadmapData(
                    itinerary = selectedTransitItinerary,
                    departurePoint = itinerarySearchInputs.departure,
                    arrivalPoint = itinerarySearchInputs.arrival,
                    isImmediateDeparture =
                        itinerarySearchInputs.timeOption is RouteTimeOption.ImmediateDeparture,
                    recommendedRouteInfo = route,
                ),
            )
            _uiEvent.emit(UiEvent.NavigateToRoadmap)
        }
    }

    private fun openMicromobilityBooking(selectedItinerary: ItineraryPlusPlus) {
        viewModelScope.launch {
            // The navigation helper receives this coroutine's scope and this instance.
            MicromobilityBookingNavigation(selectedItinerary, this@RouteSearchViewModel).navigate(this)
        }
    }

    // An empty input list returns early and leaves both the running request and the shown stops
    // untouched.
    internal fun refreshNextStops(inputs: List<TransitNextStopsInput>) {
        if (inputs.isEmpty()) {
            return
        }

        cancelNextStopsRefresh()
        refreshNextStopsJob = viewModelScope.launch {
            val result = batchNextStopsPreviewUseCase(inputs)
            // a failed refresh clears the next stops
            val nextStops = result.getOrElse { emptyList() }
            updateItinerarySearchNextStops(nextStops)
        }
    }

    // Only Pending and Complete results hold itineraries. For any other state the view is tracked
    // as having no recommended route.
    internal fun trackItinerariesResultScreenView() {
        val itineraries = when (val result = _itinerarySearchResult.value) {
            is ItinerarySearchResult.Pending -> result.itineraries
            is ItinerarySearchResult.Complete -> result.itineraries
            else -> null
        }
        val isRecomended = itineraries?.any { it.isRecommended } ?: false
        routeTracker.trackItinerariesResultScreenView(isRecomended)
    }

    // Only outcomes are tracked. Empty, Loading and Pending results produce no event, while a
    // Failure, or a Complete result that ended with errors, is tracked as an error.
    private suspend fun trackItinerarySearchResult(
        result: ItinerarySearchResult,
        searchData: ItinerarySearchData,
        modeOptions: List<RouteModeOption>,
        searchDate: Calendar
    ) {
        when (result) {
            ItinerarySearchResult.Empty -> {}

            is ItinerarySearchResult.Loading,
            is ItinerarySearchResult.Pending,
            -> {
            }

            is ItinerarySearchResult.Failure -> {
                routeTracker.trackItineraryResultError(
                    itinerarySearchData = searchData,
                    routeModeOpts = modeOptions,
                    calendar = searchDate
                )
            }

            is ItinerarySearchResult.Complete -> {
                if (result.endWithErrors) {
                    routeTracker.trackItineraryResultError(
                        itinerarySearchData = searchData,
                        routeModeOpts = modeOptions,
                        calendar = searchDate
                    )
                } else {
                    // When the result asked for a tooltip, the matching never-display use case is
                    // called as soon as the successful result is tracked.
                    if (result.showFeedbackTooltip) {
                        routeSearchNeverDisplayFeedbackTooltipUseCase()
                    }
                    if (result.showOptionTooltip) {
                        routeSearchNeverDisplayOptionTooltipUseCase()
                    }

                    routeTracker.trackItineraryResultSuccess(
                        itinerarySearchData = searchData,
                        routeModeOpts = modeOptions,
                        calendar = searchDate,
                        trackingModeLabels = result.trackingModeLabels,
                        perturbationDetected = result.suspendedTrafficLinesDetails?.linesSituations?.isNotEmpty() == true,
                        durationRange = result.travelDurations,
                        screenId = result.uuid
                    )
                    routeTracker.trackSearchComplete(result)
                }
            }
        }
    }

    // Only a Complete result has the tooltip flag, so any other result is kept as it is.
    internal fun updateFeedbackTooltipVisibility() {
        _routeSearchState.update { currentState ->
            currentState.copy(
                itinerariesResult = (currentState.itinerariesResult as? ItinerarySearchResultUiModel.Complete)?.copy(
                    showFeedbackTooltip = false
                ) ?: currentState.itinerariesResult
            )
        }
    }

    // Top-level summaries are updated directly, recommended sections are updated through their
    // inner itineraries, and every other item type passes through unchanged.
    private fun updateItinerariesFirstTransitDetails(
        routes: List<RouteUiModel>,
        nextStopsPreviews: List<TransitNextStopsPreview>?
    ): List<RouteUiModel> = routes.map { item: RouteUiModel ->
        when (item) {
            is RouteUiModel.RecommendedRouteSectionUiModel -> updateRecommendedSectionNextStops(
                item,
                nextStopsPreviews
            )

            is RouteUiModel.RouteSummaryUiModel -> updateItineraryNextStops(item, nextStopsPreviews)

            else -> item
        }
    }

    // Suspended itineraries keep their current next stops, and summaries without a first transit
    // are returned unchanged.
    private fun updateItineraryNextStops(
        model: RouteUiModel.RouteSummaryUiModel,
        nextStopsPreviews: List<TransitNextStopsPreview>?,
    ): RouteUiModel.RouteSummaryUiModel {
        return when {
            model.perturbation?.isSuspended == true -> model
            else -> {
                model.firstTransitDetails?.let { transitDetails ->
                    val nextStopsPreview = nextStopsPreviews?.firstOrNull {
                        it.transitId == transitDetails.transitId
                    }
                    val nextStops =
                        nextStopsPreview?.nextStops?.toSearchUiModel()
                            ?: NextStopsUiModel.Unavailable
                    model.copy(
                        firstTransitDetails = transitDetails.copy(nextStops = nextStops),
                    )
                } ?: model
            }
        }
    }

    // Only Pending and Complete UI results show next stops. For any other state the update is a
    // no-op, so previews arriving after a new search started do not change the screen.
    private fun updateItinerarySearchNextStops(
        nextStopsPreviews: List<TransitNextStopsPreview>?,
    ) {
        _routeSearchState.update { currentState: SearchUiState ->
            when (val result = currentState.itinerariesResult) {
                is ItinerarySearchResultUiModel.Complete -> currentState.copy(
                    itinerariesResult = result.copy(
                        results = updateItinerariesFirstTransitDetails(
                            result.results,
                            nextStopsPreviews
                        )
                    )
                )

                is ItinerarySearchResultUiModel.Pending -> currentState.copy(
                    itinerariesResult = result.copy(
                        results = updateItinerariesFirstTransitDetails(
                            result.results,
                            nextStopsPreviews
                        )
                    )
                )

                else -> currentState
            }
        }
    }

    internal fun updateItinerarySearchUI(result: ItinerarySearchResult) {
        // A result the converter cannot map is shown as the generic AnyResult error rather than
        // left blank.
        val itinerariesUI = routeSearchResultUiConverter.convertOrNull(result)
            ?: ItinerarySearchResultUiModel.Error(
                results = listOf(RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.AnyResult.INSTANCE))
            )
        // Showing results also clears the suggestions, so that both are never displayed at once.
        _routeSearchState.update { currentState: SearchUiState ->
            currentState.copy(
                poiSuggestions = PoiSuggestionsUiModel.Empty,
                itinerariesResult = itinerariesUI
            )
        }
    }

    // Maps each search state to a line/station options state and pushes it to the shared holder
    // read by the options screen.
    internal fun updateLineStationOptionsState(result: ItinerarySearchResult) {
        val newLineStationState = when (result) {
            is ItinerarySearchResult.Complete -> {
                // New options from a Complete result are merged into the current ones and written
                // back. Because this flow feeds _itinerarySearchInputs, a merge that changes the
                // excluded ids starts another search, while unchanged derived inputs are stopped
                // by distinctUntilChanged.
                val newLineStationOptions =
                    _lineStationOptions.value.merge(result.lineStationOptions)
                _lineStationOptions.update { newLineStationOptions }
                // An empty merge is reported as Error rather than as an empty Success.
                if (newLineStationOptions.isEmpty()) RouteLineStationOptionsState.Error
                else RouteLineStationOptionsState.Success(newLineStationOptions)
            }

            is ItinerarySearchResult.Loading,
            is ItinerarySearchResult.Pending,
            -> RouteLineStationOptionsState.Loading

            // Both an empty result and a failed search leave the options screen nothing to show,
            // so they map to Error.
            ItinerarySearchResult.Empty,
            is ItinerarySearchResult.Failure,
            -> RouteLineStationOptionsState.Error
        }
        lineStationOptionsStateHolder.updateState(newLineStationState)
    }

    // Saved options always win, and the argument is used only when reading them fails. For
    // example, on failure with a null argument the filters become DEFAULT_OPTIONS and
    // haveSavedModes is false. The function returns the launched Job.
    internal fun updateModeOptions(modeOptions: List<RouteModeOption>? = null) =
        viewModelScope.launch {
            getSavedRouteModeOptionsUseCase()
                .onSuccess { savedModeOptions ->
                    haveSavedModes = true
                    _modeFilters.update { savedModeOptions }
                }
                .onFailure {
                    haveSavedModes = false
                    _modeFilters.update { modeOptions ?: RouteModeOption.DEFAULT_OPTIONS }
                }
        }

    // Same rule as updateFeedbackTooltipVisibility, applied to the option tooltip flag.
    internal fun updateOptionTooltipVisibility() {
        _routeSearchState.update { currentState ->
            currentState.copy(
                itinerariesResult = (currentState.itinerariesResult as? ItinerarySearchResultUiModel.Complete)?.copy(
                    showOptionTooltip = false
                ) ?: currentState.itinerariesResult
            )
        }
    }

    // Applies the same per-itinerary rule to each itinerary inside the section.
    private fun updateRecommendedSectionNextStops(
        model: RouteUiModel.RecommendedRouteSectionUiModel,
        nextStopsPreviews: List<TransitNextStopsPreview>?,
    ): RouteUiModel.RecommendedRouteSectionUiModel {
        val itineraries = model.itineraries.map {
            updateItineraryNextStops(it, nextStopsPreviews)
        }
        return model.copy(itineraries = itineraries)
    }

    // Replaces the whole chip list with the new one.
    internal fun updateRouteSearchOptions(searchOptions: List<RouteSearchOptionsUiModel>) {
        _routeSearchState.update { currentState ->
            currentState.copy(routeSearchOptions = searchOptions)
        }
    }

    // Writes the typed text into the edited field, which takes the focus from the other one
    internal fun updateSearchInput(type: PoiSuggestionInputType, input: String) {
        // Focus matters: searchSuggestions writes suggestions only while one of these fields is
        // focused. Typing also shows the trailing icon on the edited field.
        _routeSearchState.update { state ->
            when (type) {
                PoiSuggestionInputType.RI_DEPARTURE -> state.copy(
                    departureSearchField = state.departureSearchField.copy(
                        content = TextContent.TextString(input),
                        withTrailingIcon = true,
                        isFocused = true
                    ),
                    arrivalSearchField = state.arrivalSearchField.copy(isFocused = false)
                )

                PoiSuggestionInputType.RI_ARRIVAL -> state.copy(
                    departureSearchField = state.departureSearchField.copy(isFocused = false),
                    arrivalSearchField = state.arrivalSearchField.copy(
                        content = TextContent.TextString(input),
                        withTrailingIcon = true,
                        isFocused = true
                    )
                )
            }
        }
    }

    // Each action runs in its own coroutine, so handlers for two quick actions may interleave at
    // their suspension points.
    fun processAction(intent: UiAction) {
        viewModelScope.launch {
            RouteSearchUiActionHandler(intent, this@RouteSearchViewModel).handle()
        }
    }

    fun requestPermissionLocation(
        activity: FragmentActivity,
        type: PoiSuggestionInputType
    ) {
        // Setting MyLocation on a field makes the input combine emit, which starts a search when
        // the other point is already set.
        fineGeoLocationManager.enableLocation(activity, enableLocationListener = object : EnableLocationListener {
            // Once location is enabled, the field that asked for it takes the current location;
            // a refusal leaves both fields as they are.
            override fun onLocationEnabled() {
                when (type) {
                    PoiSuggestionInputType.RI_DEPARTURE -> _departurePoint.value = RouteSearchPoint.MyLocation()

                    PoiSuggestionInputType.RI_ARRIVAL -> _arrivalPoint.value = RouteSearchPoint.MyLocation()
                }
            }

            // A refusal leaves both points untouched.
            override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) = Unit
        })
    }

    /* ------------------------------------------------
    ROUTE SEARCH - SUGGESTIONS
    ------------------------------------------------ */

    internal fun searchSuggestions(params: GetSearchSuggestionsUseCase.Params) {
        // Only the newest query's results may reach the state, so the previous collection is
        // cancelled first.
        autocompleteJob?.cancel()
        // A failed or unconvertible result becomes Empty suggestions. When no field is focused,
        // the result is dropped. Otherwise the stored search result and the shown itineraries are
        // reset to Empty, so that suggestions replace the results.
        autocompleteJob =
            getPoiSuggestionsUseCase(params).onEach { result ->
                // Transforms the use case result into a PoiSuggestionsUiModel
                // result is never null, its either Success or Failure
                val uiModelResult: PoiSuggestionsUiModel =
                    result.getOrNull()?.let { poiSuggestionsUiConverter.convertOrNull(it) }
                        ?: PoiSuggestionsUiModel.Empty
                // And then updates UiState
                _routeSearchState.update { state ->
                    state.takeIf { it.departureSearchField.isFocused || it.arrivalSearchField.isFocused }
                        ?.apply { _itinerarySearchResult.emit(ItinerarySearchResult.Empty) }
                        ?.copy(
                            poiSuggestions = uiModelResult,
                            itinerariesResult = ItinerarySearchResultUiModel.Empty
                        ) ?: state
                }
            }.launchIn(viewModelScope)

    }

    /**
     * Trigger an itinerary search
     */
    internal suspend fun startItinerarySearchCollection() {
        // Seeds the refresh flag in a separate coroutine; replay = 1 keeps the value for the
        // combine below, which needs a first value from each source.
        viewModelScope.launch { _needToRefresh.emit(false) }

        // The combine emits whenever any source emits. For example, the first inputs plus false
        // plus the starting Unit give the first search, and a later tryEmit(Unit) re-emits the
        // same inputs and triggers a new search.
        combine(
            _itinerarySearchInputs,
            _needToRefresh,
            _refreshItinerarySearch
                // Start the flow with a Unit
                .onStart { emit(Unit) },
            { itinerarySearchInputs, needToRefresh, _ ->
                itinerarySearchInputs to needToRefresh
            })
            .collectLatest { (params, shouldRefreshInputs) ->
                if (shouldRefreshInputs) {
                    // Only a true flag, which means pull-to-refresh, is tracked as a refresh.
                    routeTracker.trackItinerarySearchRefresh()
                }
                routeTracker.trackSearchLaunch(
                    departure = params.departure,
                    arrival = params.arrival
                )
                // The keyboard is closed before Loading is shown, so the results are not hidden
                // behind it.
                _uiEvent.emit(UiEvent.OnCloseKeyboard)
                // The UI shows the loading state at once, before the points are saved, and the
                // flag tells the loading view whether it came from pull-to-refresh.
                _itinerarySearchResult.emit(ItinerarySearchResult.Loading(isPullToRefresh = shouldRefreshInputs))

                // Stops pending suggestions so that they cannot clear the search result once it
                // starts arriving.
                autocompleteJob?.cancel()
                // The previous search lives in viewModelScope rather than in this block, so
                // collectLatest does not stop it, and it must be cancelled here before the new one
                // starts.
                itinerarySearchJob?.cancel()
                itinerarySearchJob = executeSearchItinerary(params)
                    .launchIn(viewModelScope)

            }

    }

    /**
     * Object that contains all the UI State's data structure
     */
    data class SearchUiState(
        val departureSearchField: RouteSearchInputUiModel = RouteSearchViewModelKt.getDefaultDeparturePoint(),
        val arrivalSearchField: RouteSearchInputUiModel = RouteSearchViewModelKt.getDefaultArrivalPoint(),
        val poiSuggestions: PoiSuggestionsUiModel = PoiSuggestionsUiModel.Empty,
        val itinerariesResult: ItinerarySearchResultUiModel = ItinerarySearchResultUiModel.Empty,
        val routeSearchOptions: List<RouteSearchOptionsUiModel> = emptyList(),
        val shouldOpenFiltersQuickAccess: Boolean = false,
    )

    /**
     * Object that contains all the UI Action's data structure
     */
    sealed interface UiAction {
        /**
         * Carries the error type that onErrorClicked switches on.
         */
        data class OnErrorClicked(val errorType: RouteSearchErrorType) : UiAction
        data object OnFeedBackClicked : UiAction
        data object OnFeedbackTooltipClosed : UiAction
        data class OnFaqLinkClicked(val redirectUrl: String) : UiAction
        /**
         * Carries the origin that openFiltersQuickAccess tracks.
         */
        data class OnFiltersQuickAccessClicked(
            val origin: RouteTracker.QuickAccessOrigin,
        ) : UiAction
        /**
         * Mirrors the two parameters of onFilterSelected; a null type is a no-op there.
         */
        data class OnFilterSelected(
            val type: RouteSearchOptionType?,
            val origin: RouteTracker.FilterOrigin
        ) : UiAction
        data class OnEditorialClicked(val redirectUrl: String) : UiAction
        data class OnEditorialCloseClicked(val editorialVersion: String) : UiAction
        data object CancelActiveJobs : UiAction


        data object OnRefresh : UiAction

        /**
         * Mirrors the parameters of onSuggestionClicked, which is internal so that the action
         * handler can call it.
         */
        data class OnSuggestionClicked(
            val type: PoiSuggestionInputType,
            val poiSuggestion: PoiSuggestionUiModel,
        ) : UiAction

        data class OnPoiInputTextChanged(
            val type: PoiSuggestionInputType,
            val content: String,
        ) : UiAction

        data class OnPoiInputCleared(
            val type: PoiSuggestionInputType,
        ) : UiAction

        /**
         * Carries the field and its current text, which onPoiInputFocused keeps as the query when
         * the point is not editable.
         */
        data class OnPoiInputFocused(
            val type: PoiSuggestionInputType,
            val searchValue: String,
        ) : UiAction

        data object OnScrollingPoiSuggestions : UiAction

        data class OnModeFiltersSelected(
            val modeFilters: List<RouteModeOption>,
        ) : UiAction

        data class OnLineStationExcluded(
            val lineStationOptions: RouteLineStationOptions,
        ) : UiAction

        data object OnReversedDepartureArrival : UiAction

        data object OnSuspendedTrafficClick : UiAction

        data object OnRecommendedRouteInformationClick : UiAction

        /**
         * Mirrors the arguments of onItinerarySelected.
         */
        data class OnItinerarySelected(
            val itineraryId: String,
            val selectionEvent: RouteTracker.ItinerarySelectionEvent,
        ) : UiAction

        data object OnRouteSearchCompleteResultDisplay : UiAction

        data object OnOptionTooltipClosed : UiAction

        data class OnTimeOptionSelected(val timeOption: RouteTimeOption) : UiAction
    }


    /**
     * Events that can be emitted by the [RouteSearchViewModel].
     */
    sealed interface UiEvent {
        /**
         * Carries the current filters, so that the mode screen opens on the active choice.
         */
        data class NavigateToModeOptions(val modeFilters: List<RouteModeOption>) : UiEvent

        data class NavigateToPerturbationDetails(val data: TrafficSituationData) : UiEvent

        /**
         * Carries the whole options object, including the exclusions the user has already made.
         */
        data class NavigateToLineStationOptions(val lineStationOptions: RouteLineStationOptions) : UiEvent

        /**
         * Carries the current time option, taken when onFilterSelected runs.
         */
        data class NavigateToTimeOptions(val timeOption: RouteTimeOption) : UiEvent

        data class OpenWebRedirection(val webExtras: WebExtras) : UiEvent

        /**
         * Emitted once for each Complete result, after the result is stored.
         */
        data object OnItinerarySearchCompleted : UiEvent

        /**
         * Emitted only after the selected roadmap data has been set.
         */
        data object NavigateToRoadmap : UiEvent

        /**
         * Emitted when a home or work bookmark without a point is clicked; the bookmark id is null
         * because a new one is created.
         */
        data class NavigateToNewBookmark(val editBookmark: EditBookmarkExtras) : UiEvent

        data class NavigateToMicromobility(
            val extra: MicromobilityInformationExtras,
            val itineraryFlowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow
        ) : UiEvent

        /**
         * Carries the field type, which matches the parameter requestPermissionLocation expects.
         */
        data class RequestLocationPermission(val inputType: PoiSuggestionInputType) : UiEvent

        /**
         * Emitted when the chosen suggestion matches the other field's position, in place of
         * changing any point.
         */
        data object OnLaunchReversedAnimation : UiEvent

        /**
         * Emitted at the start of every search launch, including refreshes and retries.
         */
        data object OnCloseKeyboard : UiEvent
    }
}
