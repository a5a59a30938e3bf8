/*
 * Hands each search result to a new ItinerarySearchResultCollector; a newer result cancels
 * handling of the previous one.
 */
package fr.galrotec.feature.itineraries.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class SearchResultObserver(
    private val viewModel: RouteSearchViewModel,
) {
    suspend fun run() {
        viewModel._itinerarySearchResult.collectLatest { result ->
            ItinerarySearchResultCollector(viewModel)(result)
        }
    }
}
