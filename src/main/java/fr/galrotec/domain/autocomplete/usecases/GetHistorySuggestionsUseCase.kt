/*
 * Declares a flow use case that takes a possibly null query, a suggestion cap defaulting to three
 * and a POI type filter list, and emits history suggestions.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams

interface GetHistorySuggestionsUseCase :
    FlowUseCaseNoResultWithParams<GetHistorySuggestionsUseCase.Params, List<AutocompletionSuggestion.History>> {
    data class Params(
        val historySuggestionMax: Int = 3,
        val query: String?,
        val filteredPoiType: List<FilteredPoiType> = emptyList()
    )
}
