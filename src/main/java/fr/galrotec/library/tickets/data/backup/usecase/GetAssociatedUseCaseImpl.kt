/*
 * Works out how the current card is associated with a tickets backup. It gets the current source
 * type, reads the Calypso identifier from the NFC repository for that source, and then asks the
 * backup repository for that identifier's association status. All of this runs on the IO context
 * from the provider. A handled failure at any step stops the chain at once, so the later
 * repositories are only called when the earlier steps succeed.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.backup.model.TicketsIsAssociatedResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetAssociatedUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase
) : GetAssociatedUseCase {

    override suspend fun invoke(): Result<AssociateType> =
        withContext(coroutineContextProvider.io) {
            // If the source type lookup fails, the code returns before it touches NFC.
            val sourceType = getCurrentSourceTypeUseCase(true)
            if (sourceType.isFailure) {
                return@withContext Result.failure(IllegalAccessException("Get SourceType Error"))
            }

            val calypsoId = when (val result = nfcRepository.getCalypsoId(sourceType.getOrThrow())) {
                is GetCalypsoIdResult.Success -> result.calypsoId
                is GetCalypsoIdResult.Error -> {
                    return@withContext Result.failure(IllegalAccessException("No calypsoId"))
                }
            }

            // This when is the lambda's last expression, so its Result is the value returned.
            // Network errors, token errors and generic errors each get their own message, so
            // callers can tell them apart.
            when (val result = saveRepository.getAssociatedToCardStatus(calypsoId)) {
                is TicketsIsAssociatedResult.Success -> Result.success(result.associateType)
                TicketsIsAssociatedResult.Error -> Result.failure(IllegalAccessException("Generic Error"))
                TicketsIsAssociatedResult.NetworkError -> Result.failure(IllegalAccessException("Network Error"))
                TicketsIsAssociatedResult.TokenError -> Result.failure(IllegalAccessException("Account Token Error"))
            }
        }
}
