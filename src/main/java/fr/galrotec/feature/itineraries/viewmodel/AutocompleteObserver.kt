/*
 * Feeds the view model's autocomplete query flow into suggestion lookups: each (type, text) pair
 * updates the input at once, and a lookup runs only after 300 ms with no new pair.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase
import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach

internal class AutocompleteObserver(
    private val viewModel: RouteSearchViewModel,
) {
    @OptIn(FlowPreview::class)
    suspend fun run() {
        // Tracked before collecting, because run then suspends inside the collection.
        viewModel.routeTracker.trackItineraryScreenView()
        // Through collectLatest, a newer query cancels a lookup still running; the bounds come
        // from getRouteSearch when each lookup starts.
        viewModel._autocompleteQuery
            .onEach { (type, currentText) ->
                viewModel.updateSearchInput(type, currentText)
            }
            .debounce(300L)
            .collectLatest { (type, text) ->
                viewModel.searchSuggestions(
                    GetSearchSuggestionsUseCase.Params(
                        text,
                        viewModel.getRouteSearch().northEast,
                        viewModel.getRouteSearch().southWest,
                        type,
                        RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH,
                        listOf(FilteredPoiType.RUBRIC, FilteredPoiType.BRAND),
                    ),
                )
            }
    }
}
