/*
 * Receives each search result from a flow and passes it to the view model. Successes are
 * published, tracked and feed geofencing. Errors are tracked and end loading with a matching UI
 * state. The view model's flows and live data are shared state written here, with the completed
 * and loading flags emitted before the UI state is set.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.search.model.RouteSearchData

import java.util.Calendar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecteur des résultats de recherche, par souci de lisibilité
 */
internal class SearchResultCollector(
    private val viewModel: RouteSearchViewModel,
    private val searchData: RouteSearchData,
    private val filters: Map<RouteFilter, Boolean>,
    private val calendar: Calendar
) : FlowCollector<RouteSearchResult> {

    /**
     * Flow collection calls this once per emitted value, in order.
     */
    override suspend fun emit(value: RouteSearchResult) = handleSearchResult(value)

    suspend fun handleSearchResult(searchResult: RouteSearchResult) {
        when (searchResult) {
            is RouteSearchResult.Success -> {
                // Intermediate Success results are published with false; only a Complete without
                // error passes true.
                viewModel.publishSearchResult(searchResult, false)
                // L'heure d'arrivée du premier itinéraire est mémorisée pour le geofencing
                searchResult.itineraries.firstOrNull()?.endTime?.let {
                    viewModel.saveArrivalForGeofencing(it)
                }
            }

            is RouteSearchResult.Complete -> {
                if (!searchResult.withError) {
                    // A Complete without error but with a null result publishes and tracks
                    // nothing, and leaves the completed and loading flags untouched.
                    searchResult.result?.let { completeResult ->
                        viewModel.routeTracker.trackRouteResultSuccess(completeResult, filters, calendar)
                        viewModel.publishSearchResult(completeResult, true)
                    }
                } else {
                    viewModel.routeTracker.trackRouteResultError(searchData, filters, calendar)
                    viewModel.searchCompleted.emit(true)
                    viewModel.searchLoading.emit(false)
                    viewModel.refreshSearchStateUi()
                }
            }

            else -> {
                // Any other result is tracked twice: once with the search context and once
                // without.
                viewModel.routeTracker.trackRouteResultError(searchData, filters, calendar)
                viewModel.routeTracker.trackRouteResultError()
                viewModel.searchResultLive.postValue(searchResult)
                viewModel.searchCompleted.emit(true)
                viewModel.searchLoading.emit(false)
                // Result types not listed below leave the previous search state UI unchanged.
                when (searchResult) {
                    is RouteSearchResult.MissingPosition -> {
                        viewModel.searchStateUiLive.postValue(RouteSearchViewModel.MISSING_POSITION_STATE)
                    }

                    is RouteSearchResult.NoResult -> {
                        viewModel.searchStateUiLive.postValue(RouteSearchViewModel.EMPTY_STATE)
                    }

                    is RouteSearchResult.Failure -> {
                        viewModel.searchStateUiLive.postValue(RouteSearchViewModel.OFFLINE_STATE)
                    }

                    else -> Unit
                }
            }
        }
    }
}
