/*
 * Turns a successful route search into tab and page UI models and posts the outcome to the view
 * model's live state. Each itinerary group goes through three steps: tab conversion, page-content
 * loading and page conversion. A null or failed result at any step silently drops that group. When
 * no selected group resolves or no pages survive, the empty state is posted. Otherwise the result
 * is posted and completion is signalled. A complete search then gets next-stop summaries and has
 * their refresh scheduled.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageContentUseCase
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultPageUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchStateUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchTabUiModel

class ResultPagesBuilder(
    private val success: RouteSearchResult.Success,
    private val viewModel: RouteSearchViewModel,
    private val isSearchComplete: Boolean
) {
    suspend fun build() {
        val pageContentUuid = success.routeSearchData.uuid
        val groupedResults = success.itinerariesDomain.groupedItineraries

        val tabResults = mutableListOf<RouteSearchTabUiModel>()
        val pageResults = mutableListOf<RouteSearchResultPageUiModel>()

        // Alternatives keyed by start are flattened into one itinerary list for the tab converter,
        // while the page-content use case receives the keyed map unchanged.
        groupedResults.forEach { (group, alternativesByStart) ->
            val itineraries = alternativesByStart.flatMapTo(mutableListOf()) { (_, itineraries) -> itineraries }
            // A tab and a page are appended together, and only after all three steps succeed. This
            // keeps both lists the same length and in the same order, with each page pointing to
            // its tab through the tab's tag.
            viewModel.resultTabConverter
                .convertOrNull(group to itineraries)
                ?.let { tab ->
                    viewModel.pageContentUseCase
                        .invoke(
                            GetRouteSearchPageContentUseCase.Params(
                                routeSearchData = success.routeSearchData,
                                group = group,
                                groupedItineraries = alternativesByStart,
                                editorialConfig = success.itinerariesDomain.editorialConfiguration,
                                isSearchComplete = isSearchComplete
                            )
                        )
                        .getOrNull()
                        ?.let { content ->
                            viewModel.pageUiConverter
                                .convertOrNull(
                                    RouteSearchPageContentToRouteUiModelConverter.Params(
                                        pageContent = content,
                                        isSearchComplete = isSearchComplete
                                    )
                                )
                                ?.let { pages ->
                                    tabResults.add(tab)
                                    pageResults.add(
                                        RouteSearchResultPageUiModel(
                                            tabId = tab.tag,
                                            searchId = pageContentUuid,
                                            results = pages
                                        )
                                    )
                                }
                        }
                }
        }

        // Selection is checked only after every group has been converted. If no group resolves,
        // the built pages are discarded.
        val hasValidSelection = viewModel.resolveSelectedGroupId(success) != null
        if (!hasValidSelection || tabResults.isEmpty() || pageResults.isEmpty()) {
            viewModel.searchStateUiLive.postValue(RouteSearchViewModel.EMPTY_STATE)
            return
        }

        val result = RouteSearchResultUiModel(tabs = tabResults, pages = pageResults)
        // The raw search result is posted before the state that displays it.
        viewModel.searchResultLive.postValue(success)
        viewModel.searchStateUiLive.postValue(
            viewModel.applyCompletionState(
                RouteSearchStateUiModel.Success(result),
                isSearchComplete = isSearchComplete,
                isLoading = false
            )
        )
        // Completion is emitted for every non-empty result, whether or not the search is complete.
        viewModel.searchCompleted.emit(true)
        // A complete search posts a second state: the same result with next stops added, still
        // complete and not loading. That same state is then passed to the refresh scheduler.
        if (isSearchComplete) {
            // The cast requires executeGetSummaryNextStops to return a Success for this input; any
            // other state type throws a ClassCastException.
            val successWithNextStops = viewModel.executeGetSummaryNextStops(success, result) as RouteSearchStateUiModel.Success
            val completedState = viewModel.applyCompletionState(successWithNextStops, true, false)
            viewModel.searchStateUiLive.postValue(completedState)
            viewModel.scheduleSummaryNextStopsRefresh(
                result = completedState,
                isSearchComplete = true,
                isSilent = false
            )
        }
    }
}
