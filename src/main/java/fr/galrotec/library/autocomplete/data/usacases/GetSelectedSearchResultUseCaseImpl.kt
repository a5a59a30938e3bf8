/*
 * Fetches the search result currently selected in the repository, inside the provider's default
 * coroutine context, and reports a missing selection as a failure Result instead of null.
 */
package fr.galrotec.library.autocomplete.data.usacases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.domain.autocomplete.usecases.GetSelectedSearchResultUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetSelectedSearchResultUseCase].
 * Retrieves the selected search result from the repository.
 */
class GetSelectedSearchResultUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeRepositoryDomain: AutocompletionRepositoryDomain
) : GetSelectedSearchResultUseCase {

    override suspend fun invoke(): Result<AutocompletionSuggestion> {
        return withContext(coroutineContextProvider.default) {
            // Exceptions thrown by this call are not caught here, so they reach the caller rather
            // than becoming a failure Result.
            val result = aroundMeRepositoryDomain.getSelectedSearchResult()

            if (result != null)
                Result.success(result)
            else {
                // A null from the repository means nothing is selected.
                Result.failure(Throwable("No selected search result available"))
            }
        }
    }
}
