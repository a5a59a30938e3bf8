/*
 * Declares a flow-based use case that maps a string parameter to a stream of bookmark suggestion
 * lists.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams

interface AutocompletionBookmarkStreamUseCase : FlowUseCaseNoResultWithParams<String, List<AutocompletionSuggestion.Bookmark>>
