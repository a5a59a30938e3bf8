/*
 * Suspending use case that records the given suggestion as the selected one.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion

interface SetSelectedSearchResultUseCase {
    suspend operator fun invoke(param: AutocompletionSuggestion)
}
