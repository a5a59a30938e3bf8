/*
 * Use case that saves one autocompletion suggestion and returns only Unit.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface SaveAutocompletionSuggestionUseCase : UseCaseWithParams<AutocompletionSuggestion, Unit>
