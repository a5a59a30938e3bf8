/*
 * Use case that receives the chosen autocompletion suggestion, acts on it and returns no value
 * (Unit).
 */
package fr.galrotec.domain.autocomplete.usecases;

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface SelectSuggestionUseCase extends UseCaseWithParams<AutocompletionSuggestion, Unit> {
}
