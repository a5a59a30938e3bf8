package fr.galrotec.feature.itineraries.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.autocomplete.usecases.GetPoiSuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.feature.autocomplete.converters.PoiSuggestionsUiConverter
import fr.galrotec.feature.autocomplete.model.PoiSuggestionsUiModel
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.location.FineGeoLocationManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the state of the departure and arrival fields, POI suggestions and the itinerary search.
 */
@HiltViewModel
class RouteSearchViewModel @Inject constructor(
    private val fineGeoLocationManager: FineGeoLocationManager,
    private val getPoiSuggestionsUseCase: GetPoiSuggestionsUseCase,
    private val poiSuggestionsUiConverter: PoiSuggestionsUiConverter,
    private val routeTracker: RouteTracker
) : ViewModel() {

    /* ------------------------------------------------
        UI STATE
    ------------------------------------------------ */

    private val _routeSearchState: MutableStateFlow<SearchUiState> =
        MutableStateFlow(SearchUiState())
    internal val routeSearchState: StateFlow<SearchUiState> = _routeSearchState.asStateFlow()


    /** Ui events */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    /**
     * With no replay, events emitted while nothing collects are dropped.
     */
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /** Line Station Options */
    internal val lineStationOptions = MutableStateFlow(RouteLineStationOptions())

    /* ------------------------------------------------
        UI ACTION HANDLING
    ------------------------------------------------ */

    // Writes the typed text into the edited field, which takes the focus from the other one
    private fun updateSearchInput(type: PoiSuggestionInputType, input: String) {
        // update applies the change atomically, so a concurrent write to the other field is not
        // lost.
        _routeSearchState.update { state ->
            when (type) {
                PoiSuggestionInputType.RI_DEPARTURE -> state.copy(
                    departureSearchField = state.departureSearchField.copy(
                        text = TextContent.TextString(input),
                        isClearIconVisible = true,
                        isFocused = true
                    ),
                    arrivalSearchField = state.arrivalSearchField.copy(isFocused = false)
                )

                PoiSuggestionInputType.RI_ARRIVAL -> state.copy(
                    departureSearchField = state.departureSearchField.copy(isFocused = false),
                    arrivalSearchField = state.arrivalSearchField.copy(
                        text = TextContent.TextString(input),
                        isClearIconVisible = true,
                        isFocused = true
                    )
                )
            }
        }
    }

    fun processAction(intent: UiAction) {
        viewModelScope.launch {

        }
    }

    fun requestPermissionLocation(
        activity: FragmentActivity,
        type: PoiSuggestionInputType
    ) {
        fineGeoLocationManager.enableLocation(activity) {
            // The state only changes when the location is enabled; other input types leave it
            // untouched.
            if (it) _routeSearchState.value = _routeSearchState.value.run {
                when (type) {
                    PoiSuggestionInputType.RI_DEPARTURE -> copy(
                        departureSearchField = departureSearchField.copy(isLocationEnable = true),
                    )

                    PoiSuggestionInputType.RI_ARRIVAL -> copy(
                        arrivalSearchField = arrivalSearchField.copy(isLocationEnable = true),
                    )

                    else -> this
                }
            }
        }
    }

    /* ------------------------------------------------
    ROUTE SEARCH - SUGGESTIONS
    ------------------------------------------------ */

    private var autocompleteJob: Job? = null
    internal fun searchSuggestions(params: GetSearchSuggestionsUseCase.Params) {
        // Cancels the previous query so that its late results cannot overwrite the suggestions for
        // newer input.
        autocompleteJob?.cancel()
        // Suggestions only land while one of the two fields has focus; otherwise the state is
        // returned unchanged. When they do land, the itinerary result is reset to Empty, both as a
        // flow and in the UI state, so suggestions and an itinerary are never shown together.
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
                            itinerarySearchResult = ItinerarySearchResultUiModel.Empty
                        ) ?: state
                }
            }.launchIn(viewModelScope)

    }


    /* ------------------------------------------------
    ROUTE SEARCH - ITINERARIES
   ------------------------------------------------ */

    private var itinerarySearchJob: Job? = null

    // Raw itinerary search inputs from the UI
    private val _itinerarySearchInputs: Flow<ItinerarySearchInputs> =
        MutableStateFlow<ItinerarySearchInputs?>(null).filterNotNull()

    // Notify VM that it need to refresh its search itinerary
    private val _needToRefresh: MutableSharedFlow<Boolean> = MutableSharedFlow()

    // Restarts the itinerary search with the current inputs
    private val _refreshItinerarySearch: MutableSharedFlow<Unit> = MutableSharedFlow()

    // Latest itinerary search result
    private val _itinerarySearchResult: MutableStateFlow<ItinerarySearchResult> =
        MutableStateFlow(ItinerarySearchResult.Empty)

    /**
     * Trigger an itinerary search
     */
    internal suspend fun startItinerarySearchCollection() {
        // combine emits nothing until every source has produced a value, so this gives
        // _needToRefresh its initial false.
        viewModelScope.launch { _needToRefresh.emit(false) }

        // This reruns the search when the inputs or the refresh flag change, or when
        // _refreshItinerarySearch fires. That flow starts with Unit so it does not hold back the
        // first search.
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
                    // This is only tracked when the search was triggered with the refresh flag
                    // set.
                    routeTracker.trackItinerarySearchRefresh()
                }
                routeTracker.trackSearchLaunch(
                    departureInput = params.getDepartureSearchPoint(),
                    arrivalInput = params.getArrivalSearchPoint()
                )
                _uiEvent.emit(UiEvent.OnCloseKeyboard)
                // Loading is published before the request so the UI can show progress, and
                // shouldRefresh tells it whether this is a refresh.
                _itinerarySearchResult.emit(ItinerarySearchResult.Loading(shouldRefresh = shouldRefreshInputs))

                // A late suggestion result would reset the itinerary result to Empty, so
                // autocomplete is stopped before the search begins.
                autocompleteJob?.cancel()
                // collectLatest cancels only this block, not a job launched in viewModelScope, so
                // the previous search has to be cancelled by hand before a new one starts.
                itinerarySearchJob?.cancel()
                itinerarySearchJob = executeSearchItinerary(params)
                    .launchIn(viewModelScope)

            }

    }
}
