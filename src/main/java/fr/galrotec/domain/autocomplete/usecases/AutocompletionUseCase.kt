/*
 * Use case that takes a raw search string plus an autocompletion type, which chooses the provider,
 * and returns a list of matching suggestions.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.models.AutocompletionType
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface AutocompletionUseCase : UseCaseWithParams<AutocompletionUseCase.Params, List<AutocompletionSuggestion>> {
    data class Params(
        val autocompletionType: AutocompletionType,
        val rawSearchValue: String
    )
}
