/*
 * Recomputes next-stop summaries for an already built successful search and posts the updated
 * state. Both the result and the state must be Success types, or the casts throw before anything
 * is posted.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.result.ui.model.RouteSearchStateUiModel

class SummaryRefresher(
    private val viewModel: RouteSearchViewModel,
    private val result: RouteSearchResult,
    private val state: RouteSearchStateUiModel,
    private val isSearchComplete: Boolean
) {
    suspend fun refresh() {
        val success = result as RouteSearchResult.Success
        val successState = state as RouteSearchStateUiModel.Success
        // Summaries are computed from the result already held in the state, and their output must
        // also be a Success.
        val updated = viewModel.executeGetSummaryNextStops(success, successState.result)
        // The posted state carries this refresher's isSearchComplete. The loading flag is its
        // inverse.
        viewModel.searchStateUiLive.postValue(
            viewModel.applyCompletionState(
                updated as RouteSearchStateUiModel.Success,
                isSearchComplete = isSearchComplete,
                isLoading = !isSearchComplete
            )
        )
    }
}
