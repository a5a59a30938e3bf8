/*
 * Flow use case that takes a String and streams lists of bookmark suggestions, which are a kind of
 * AutocompletionSuggestion.
 */
package fr.galrotec.domain.autocomplete.usecases;

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion;
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams;

import java.util.List;

public interface GetBookmarkSuggestionsUseCase extends FlowUseCaseNoResultWithParams<String, List<? extends AutocompletionSuggestion.Bookmark>> {
}
