/*
 * Checks on the IO context whether the card behind a given source type is linked to an account. It
 * reads the card's Calypso id from the NFC repository, then asks the backup repository for that
 * id's association status. Every outcome becomes a Result: only a LINKED status gives success, and
 * each other case fails with an IllegalAccessException whose message names the cause.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.backup.IsAssociatedUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.backup.model.TicketsIsAssociatedResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class IsAssociatedUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
) : IsAssociatedUseCase {
    override suspend fun invoke(domain: SourceTypeDomain): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // A failed id read returns early from the withContext block, so the backup repository
            // is never queried without an id.
            val calypsoId = when (val r = nfcRepository.getCalypsoId(domain)) {
                is GetCalypsoIdResult.Error -> return@withContext Result.failure(IllegalAccessException("No calypsoId"))
                is GetCalypsoIdResult.Success -> r.calypsoId
            }

            // The when covers each result type and is the block's last expression, so its Result
            // becomes the return value.
            when (val result = saveRepository.getAssociatedToCardStatus(calypsoId)) {
                TicketsIsAssociatedResult.Error -> Result.failure(IllegalAccessException("Generic Error"))
                TicketsIsAssociatedResult.NetworkError -> Result.failure(IllegalAccessException("Network Error"))
                is TicketsIsAssociatedResult.Success -> if (result.associateType == AssociateType.LINKED) {
                    Result.success(Unit)
                } else {
                    Result.failure(IllegalAccessException("Not linked"))
                }
                TicketsIsAssociatedResult.TokenError -> Result.failure(IllegalAccessException("Account Token Error"))
            }
        }
}
