package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.domain.itineraries.model.ItinerarySearchData
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsState
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder
import fr.galrotec.domain.itineraries.usecase.GetItinerarySearchUseCase
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.navigation.extras.WebExtras

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class RouteSearchViewModel @Inject constructor(
    private val itinerarySearchUseCase: GetItinerarySearchUseCase,
    private val dismissEditorialUseCase: DismissEditorialUseCase,
    private val timeRepository: TimeRepository,
    private val lineStationOptionsStateHolder: RouteLineStationOptionsStateHolder,
    private val triggerRatingUseCase: TriggerRatingUseCase,
    private val routeSearchTracer: Tracer,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var autocompleteJob: Job? = null

    private var itinerarySearchJob: Job? = null

    /**
     * The route arguments are decoded once, on first access.
     */
    private val routeSearch: RouteScreen.RouteSearch.Data by lazy {
        savedStateHandle.toRoute<RouteScreen.RouteSearch.Data>()
    }

    private var haveSavedModes = false

    private var refreshNextStopsJob: Job? = null

    val _routeSearchState = MutableStateFlow(SearchUiState())
    /**
     * With a replay of one, a collector that subscribes late still receives the last emitted
     * event.
     */
    val _uiEvent = MutableSharedFlow<UiEvent>(1)
    val _autocompleteQuery = MutableSharedFlow<Pair<PoiSuggestionInputType, String>>(1)
    val _itinerarySearchResult = MutableStateFlow<ItinerarySearchResult>(ItinerarySearchResult.Loading)

    /**
     * Clearing the reference after cancelling makes repeated calls harmless.
     */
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

    suspend fun launchAutocomplete(type: PoiSuggestionInputType, query: String) {
        _autocompleteQuery.emit(type to query)
    }

    private suspend fun executeSearchItinerary(
        inputs: ItinerarySearchInputs,
    ): Flow<ItinerarySearchResult> {
        return routeSearchTracer.start().use {
            // Captured before the history saves, so tracking uses the time the search was
            // requested rather than when results arrive.
            val searchTime = timeRepository.now()
            val searchData = ItinerarySearchData(
                inputs.departureSearchPoint,
                inputs.arrivalSearchPoint,
                inputs.timeOptionSelection,
                inputs.modeFilterList,
                haveSavedModes,
                inputs.excludedIds.excludedStationsIds,
                inputs.excludedIds.excludedLinesIds
            )

            // Both jobs must finish before the search itself starts
            coroutineScope {
                launch { saveDepartureToHistory(inputs) }
                launch { saveArrivalToHistory(inputs) }
            }

            // Loading is set before the search flow is returned, so the line and station options
            // show loading even if collection starts later.
            lineStationOptionsStateHolder.updateState(RouteLineStationOptionsState.Loading)
            // The returned flow is cold, so nothing in onEach runs until a caller collects it, and
            // each new collection runs the search again.
            itinerarySearchUseCase.invoke(searchData).onEach { result ->
                trackItinerarySearchResult(
                    result,
                    searchData,
                    inputs.modeFilterList,
                    searchTime
                )

                // The result is published before the completion event so collectors reacting to
                // OnItinerarySearchCompleted already see the complete result.
                _itinerarySearchResult.emit(result)
                if (result is ItinerarySearchResult.Complete) {
                    _uiEvent.emit(UiEvent.OnItinerarySearchCompleted)
                    triggerRatingUseCase.invoke(Trigger.RouteSearchCompleted)
                }
            }
        }
    }

    suspend fun onEditorialClick(redirectUrl: String) {
        _uiEvent.emit(UiEvent.OpenWebRedirection(WebExtras(redirectUrl)))
    }

    suspend fun onEditorialCloseClicked(editorialVersion: String) {
        val result = dismissEditorialUseCase(editorialVersion)
        result.onSuccess {
            // Only a Complete result loses its editorial items; any other state, or a failed
            // dismissal, leaves the state unchanged.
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
}
