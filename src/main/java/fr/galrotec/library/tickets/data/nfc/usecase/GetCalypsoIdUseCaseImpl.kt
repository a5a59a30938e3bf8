/*
 * Fetches a Calypso id for the given source type from the NFC repository on the io context. It
 * turns the repository's success or error result into a Kotlin Result<Long>.
 */
package fr.galrotec.library.tickets.data.nfc.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

public class GetCalypsoIdUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nfcRepository: NfcRepository,
) : GetCalypsoIdUseCase {

    override suspend fun invoke(sourceType: SourceTypeDomain): Result<Long> {
        return withContext(coroutineContextProvider.io) {
            // The when is used as a value with no else branch, so it must cover every
            // GetCalypsoIdResult case. There is no try/catch, so an exception thrown by
            // getCalypsoId reaches the caller instead of becoming a failure.
            when (val result = nfcRepository.getCalypsoId(sourceType)) {
                is GetCalypsoIdResult.Error -> Result.failure(Exception(result.message))
                is GetCalypsoIdResult.Success -> Result.success(result.calypsoId)
            }
        }
    }
}
