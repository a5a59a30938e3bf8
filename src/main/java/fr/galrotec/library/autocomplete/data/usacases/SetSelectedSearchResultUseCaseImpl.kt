/*
 * Passes a chosen suggestion to the autocompletion repository on the default coroutine context.
 */
package fr.galrotec.library.autocomplete.data.usacases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.domain.autocomplete.usecases.SetSelectedSearchResultUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SetSelectedSearchResultUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeRepositoryDomain: AutocompletionRepositoryDomain
) : SetSelectedSearchResultUseCase {
    /**
     * The return type is inferred from setSelectedSearchResult, and any exception it throws
     * reaches the caller.
     */
    override suspend operator fun invoke(suggestion: AutocompletionSuggestion) =
        withContext(coroutineContextProvider.default) {
            aroundMeRepositoryDomain.setSelectedSearchResult(suggestion)
        }
}
