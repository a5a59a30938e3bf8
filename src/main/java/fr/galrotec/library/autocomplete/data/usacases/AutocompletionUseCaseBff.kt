/*
 * Turns an autocompletion request into one repository query. It reads a remote-config value first,
 * then uses the request's type to choose between the public-transportation lookup and the
 * POI-and-address lookup, and wraps the returned list in a Result.
 */
package fr.galrotec.library.autocomplete.data.usacases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.models.AutocompletionType
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase
import fr.galrotec.library.autocomplete.data.repositories.AutocompleteRemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Implementation of [AutocompletionUseCase] that picks the repository call by autocompletion type.
 */
class AutocompletionUseCaseBff @Inject constructor(
    private val autocompletionRepository: AutocompletionRepositoryDomain,
    private val autocompleteRemoteConfigRepository: AutocompleteRemoteConfigRepository
) : AutocompletionUseCase {

    override suspend fun invoke(param: AutocompletionUseCase.Params): Result<List<AutocompletionSuggestion>> {
        val rawSearchValue = param.rawSearchValue
        // This is read before the try block, so an exception thrown here reaches the caller
        // instead of becoming a failure Result.
        val oymAutocompleteMx = autocompleteRemoteConfigRepository.getOymAutocompleteMx()
        // No else branch, so a new AutocompletionType will not compile until it gets a branch
        // here.
        // Repository exceptions other than cancellation become a failure Result.
        return try {
            // Both branches pass the same raw text and config value; only the repository method
            // differs.
            when (param.autocompletionType) {
                AutocompletionType.POI_TC -> Result.success(
                    autocompletionRepository.getAutocompletePublicTransportation(
                        rawSearchValue,
                        oymAutocompleteMx
                    )
                )
                AutocompletionType.POI_ADDRESS -> Result.success(
                    autocompletionRepository.getAutocompletePoiAndAddresses(
                        rawSearchValue,
                        oymAutocompleteMx
                    )
                )
            }
        } catch (e: CancellationException) {
            // This rethrow keeps a cancelled coroutine cancelled rather than reporting it as an
            // ordinary failure. It must stay above the general Exception catch, because
            // CancellationException is itself an Exception.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
