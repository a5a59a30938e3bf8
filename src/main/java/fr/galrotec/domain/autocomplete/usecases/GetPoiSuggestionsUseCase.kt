/*
 * Declares a flow use case that builds PoiSuggestions from the search suggestion Params, with a
 * history cap whose default getter returns three unless overridden.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.PoiSuggestions
import fr.galrotec.library.core.domain.usecase.FlowUseCaseWithParams
import fr.galrotec.library.core.geo.LatLng

interface GetPoiSuggestionsUseCase :
    FlowUseCaseWithParams<GetSearchSuggestionsUseCase.Params, PoiSuggestions> {
    val historySuggestionMax: Int
        get() = 3

    data class Params(
        val query: String,
        val northEast: LatLng?,
        val southWest: LatLng?,
    )
}
