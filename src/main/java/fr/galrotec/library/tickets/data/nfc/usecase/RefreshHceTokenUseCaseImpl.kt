/*
 * Refreshes the HCE token through the NFC repository on the provider's IO context, then folds the
 * repository's two-case result into a Kotlin Result with no payload.
 */
package fr.galrotec.library.tickets.data.nfc.usecase

import fr.galrotec.domain.tickets.usecases.nfc.RefreshHceTokenUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nfc.model.RefreshHceTokenResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RefreshHceTokenUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: NfcRepository,
) : RefreshHceTokenUseCase {

    override suspend fun invoke(): Result<Unit> = withContext(contextProvider.io) {
        // The exhaustive when on the sealed result needs no else branch, and an Error's failure is
        // wrapped in a new Exception, so callers get a failed Result typed only as Exception.
        when (val result = repository.refreshHceToken()) {
            is RefreshHceTokenResult.Success -> Result.success(Unit)
            is RefreshHceTokenResult.Error -> Result.failure(Exception(result.failure))
        }
    }
}
