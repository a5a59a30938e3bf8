package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItinerarySearchData
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsState
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayFeedbackTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayOptionTooltipUseCase
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.feature.autocomplete.model.PoiSuggestionsUiModel
import fr.galrotec.feature.itineraries.mappers.RouteSearchResultUiConverter
import fr.galrotec.feature.itineraries.mappers.toSearchUiModel
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.transit.model.NextStopsUiModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RouteSearchViewModel @Inject constructor(
    internal val routeTracker: RouteTracker,
    private val routeSearchResultUiConverter: RouteSearchResultUiConverter,
    private val getSavedRouteModeOptionsUseCase: GetSavedRouteModeOptionsUseCase,
    private val lineStationOptionsStateHolder: RouteLineStationOptionsStateHolder,
    private val routeSearchNeverDisplayFeedbackTooltipUseCase: RouteSearchNeverDisplayFeedbackTooltipUseCase,
    private val routeSearchNeverDisplayOptionTooltipUseCase: RouteSearchNeverDisplayOptionTooltipUseCase,
) : ViewModel() {

    /**
     * Like the other lateinit flows below, this must be assigned before any method here reads it,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var _routeSearchState: MutableStateFlow<SearchUiState>
    private lateinit var _modeFilters: MutableStateFlow<List<RouteModeOption>>
    private var haveSavedModes: Boolean = false

    private lateinit var _lineStationOptions: MutableStateFlow<RouteLineStationOptions>

    private lateinit var _itinerarySearchResult: MutableStateFlow<ItinerarySearchResult>

    internal fun trackItinerariesResultScreenView() {
        val itineraries = when (val result = _itinerarySearchResult.value) {
            is ItinerarySearchResult.Pending -> result.itineraries
            is ItinerarySearchResult.Complete -> result.itineraries
            else -> null
        }
        // Only Pending and Complete carry itineraries; every other result is tracked as not
        // recommended.
        val isRecomended = itineraries?.any { it.isRecommended } ?: false
        routeTracker.trackItinerariesResultScreenView(isRecomended)
    }

    private suspend fun trackItinerarySearchResult(
        result: ItinerarySearchResult,
        searchData: ItinerarySearchData,
        modeOptions: List<RouteModeOption>,
        searchDate: Calendar
    ) {
        // Only final outcomes are tracked; Empty, Loading and Pending are ignored so one search is
        // not reported several times.
        when (result) {
            ItinerarySearchResult.Empty -> {}

            is ItinerarySearchResult.Loading,
            is ItinerarySearchResult.Pending,
            -> {
            }

            is ItinerarySearchResult.Failure -> {
                routeTracker.trackItineraryResultError(
                    searchData = searchData,
                    modeOptions = modeOptions,
                    searchDate = searchDate
                )
            }

            is ItinerarySearchResult.Complete -> {
                // A Complete that ended with errors counts as a failure: no success event is sent
                // and neither tooltip is marked as never to be shown.
                if (result.endWithErrors) {
                    routeTracker.trackItineraryResultError(
                        searchData = searchData,
                        modeOptions = modeOptions,
                        searchDate = searchDate
                    )
                } else {
                    // Tooltips are marked never to be shown only once a successful result has
                    // actually offered them.
                    if (result.showFeedbackTooltip) {
                        routeSearchNeverDisplayFeedbackTooltipUseCase()
                    }
                    if (result.showOptionTooltip) {
                        routeSearchNeverDisplayOptionTooltipUseCase()
                    }

                    // A null traffic-details block counts as no perturbation, the same as an empty
                    // list.
                    routeTracker.trackItineraryResultSuccess(
                        searchData = searchData,
                        modeOptions = modeOptions,
                        searchDate = searchDate,
                        trackingModeLabels = result.trackingModeLabels,
                        perturbationDetected = result.suspendedTrafficLinesDetails?.linesSituations?.isNotEmpty() == true,
                        durationRange = result.travelDurations,
                        screenId = result.uuid
                    )
                    // Sent only for error-free Complete results, after the success event.
                    routeTracker.trackSearchComplete(result)
                }
            }
        }
    }

    internal fun updateFeedbackTooltipVisibility() {
        // Only a Complete result carries this tooltip; any other result stays as it is.
        _routeSearchState.update { currentState ->
            currentState.copy(
                itinerariesResult = (currentState.itinerariesResult as? ItinerarySearchResultUiModel.Complete)?.copy(
                    showFeedbackTooltip = false
                ) ?: currentState.itinerariesResult
            )
        }
    }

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

    private fun updateItineraryNextStops(
        model: RouteUiModel.RouteSummaryUiModel,
        nextStopsPreviews: List<TransitNextStopsPreview>?,
    ): RouteUiModel.RouteSummaryUiModel {
        return when {
            // Suspended itineraries keep their current first-transit details and get no next
            // stops.
            model.perturbation?.isSuspended == true -> model
            else -> {
                // Items without first-transit details are returned unchanged.
                model.firstTransitDetails?.let { transitDetails ->
                    val nextStopsPreview = nextStopsPreviews?.firstOrNull {
                        it.transitId == transitDetails.transitId
                    }
                    // With no matching preview, or a null preview list, next stops become
                    // Unavailable and replace any earlier value.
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

    private fun updateItinerarySearchNextStops(
        nextStopsPreviews: List<TransitNextStopsPreview>?,
    ) {
        // Next stops are applied only to Complete and Pending results, whose rows are shown; Error
        // and other states are left alone.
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
        // A result the converter cannot map becomes an error state holding a single AnyResult row.
        val itinerariesUI = routeSearchResultUiConverter.convertOrNull(result)
            ?: ItinerarySearchResultUiModel.Error(
                results = listOf(RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.AnyResult))
            )
        // Autocomplete suggestions are cleared whenever results are shown, so both never appear
        // together.
        _routeSearchState.update { currentState: SearchUiState ->
            currentState.copy(
                poiSuggestions = PoiSuggestionsUiModel.Empty,
                itinerariesResult = itinerariesUI
            )
        }
    }

    internal fun updateLineStationOptionsState(result: ItinerarySearchResult) {
        val newLineStationState = when (result) {
            is ItinerarySearchResult.Complete -> {
                // Options accumulate across Complete results rather than being replaced, so
                // earlier lines and stations are kept.
                val newLineStationOptions =
                    _lineStationOptions.value.merge(result.lineStationOptions)
                // The merged options are stored before the state is published, so the next merge
                // starts from them.
                _lineStationOptions.update { newLineStationOptions }
                // An empty merge is reported as Error, not as an empty Success.
                if (newLineStationOptions.isEmpty()) RouteLineStationOptionsState.Error
                else RouteLineStationOptionsState.Success(newLineStationOptions)
            }

            is ItinerarySearchResult.Loading,
            is ItinerarySearchResult.Pending,
            -> RouteLineStationOptionsState.Loading

            // Both an empty search and a failure leave the holder in Error.
            ItinerarySearchResult.Empty,
            is ItinerarySearchResult.Failure,
            -> RouteLineStationOptionsState.Error
        }
        lineStationOptionsStateHolder.updateState(newLineStationState)
    }

    /**
     * Runs asynchronously and returns the Job, so the filters may not be updated yet when this
     * returns.
     */
    internal fun updateModeOptions(modeOptions: List<RouteModeOption>? = null) =
        viewModelScope.launch {
            // Saved options take priority; the modeOptions argument is used only when loading them
            // fails, and DEFAULT_OPTIONS when that argument is also null.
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

    internal fun updateOptionTooltipVisibility() {
        // Only a Complete result carries this tooltip; any other result stays as it is.
        _routeSearchState.update { currentState ->
            currentState.copy(
                itinerariesResult = (currentState.itinerariesResult as? ItinerarySearchResultUiModel.Complete)?.copy(
                    showOptionTooltip = false
                ) ?: currentState.itinerariesResult
            )
        }
    }

    private fun updateRecommendedSectionNextStops(
        model: RouteUiModel.RecommendedRouteSectionUiModel,
        nextStopsPreviews: List<TransitNextStopsPreview>?,
    ): RouteUiModel.RecommendedRouteSectionUiModel {
        val itineraries = model.itineraries.map {
            updateItineraryNextStops(it, nextStopsPreviews)
        }
        return model.copy(itineraries = itineraries)
    }

    internal fun updateRouteSearchOptions(searchOptions: List<RouteSearchOptionsUiModel>) {
        _routeSearchState.update { currentState ->
            currentState.copy(searchOptions = searchOptions)
        }
    }

}
