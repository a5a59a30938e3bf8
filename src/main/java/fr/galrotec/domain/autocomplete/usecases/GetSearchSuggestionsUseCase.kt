/*
 * Declares a use case that maps search parameters to a list of autocompletion suggestions;
 * GetPoiSuggestionsUseCase takes this same Params class as its input.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.core.geo.LatLng

interface GetSearchSuggestionsUseCase : UseCaseWithParams<GetSearchSuggestionsUseCase.Params, List<AutocompletionSuggestion>> {
    /**
     * Callers must give the query and the two nullable corners; the input type, tracking origin
     * and filters default to RI_DEPARTURE, ROUTE_SEARCH and an empty list.
     */
    data class Params(
        val query: String,
        val northEast: LatLng?,
        val southWest: LatLng?,
        val type: PoiSuggestionInputType = PoiSuggestionInputType.RI_DEPARTURE,
        val origin: RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin = RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH,
        val filteredPoiType: List<FilteredPoiType> = emptyList(),
    )
}
