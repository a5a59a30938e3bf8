/*
 * Closes the most recently used NFC tag through the repository on the provider's io context. It
 * reports the outcome as a Kotlin Result instead of throwing.
 */
package fr.galrotec.library.tickets.data.nfc.usecase

import fr.galrotec.domain.tickets.usecases.nfc.CloseLastNfcTagUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

public class CloseLastNfcTagUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nfcTagRepository: NfcTagRepository,
) : CloseLastNfcTagUseCase {

    override suspend fun invoke(): Result<Unit> {
        // The repository call runs on the provider's io context, whatever context the caller is
        // on.
        return withContext(coroutineContextProvider.io) {
            try {
                nfcTagRepository.closeLastTag()
                Result.success(Unit)
            } catch (e: Exception) {
                // Any Exception thrown by closeLastTag becomes a failed Result, so callers check
                // the Result rather than catching.
                Result.failure(e)
            }
        }
    }
}
