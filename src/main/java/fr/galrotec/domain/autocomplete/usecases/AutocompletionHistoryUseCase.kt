/*
 * Flow-based use case turning a string into lists of history suggestions; implementers inherit a
 * default limit of 3 unless they override it.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams

interface AutocompletionHistoryUseCase : FlowUseCaseNoResultWithParams<String, List<AutocompletionSuggestion.History>> {
    fun getHistorySuggestionMax(): Int {
        return 3
    }
}
