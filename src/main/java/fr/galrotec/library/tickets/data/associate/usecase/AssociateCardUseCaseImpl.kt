/*
 * Links the card's Calypso id to the user's account, running on the IO context. It resolves the
 * current source type, reads the Calypso id from that source, then asks the backup repository to
 * associate that id, stopping at the first step that fails. Each failed step becomes a
 * Result.failure holding an IllegalAccessException.
 */
package fr.galrotec.library.tickets.data.associate.usecase

import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.associate.model.TicketsAssociateCardResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class AssociateCardUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
) : AssociateCardAccountUseCase {
    override suspend operator fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        // A failed source lookup is replaced by a generic message, so its original cause is lost.
        val sourceType = getCurrentSourceTypeUseCase.invoke(true).getOrElse {
            return@withContext Result.failure(IllegalAccessException("Get SourceType Error"))
        }
        val calypsoIdResult = nfcRepository.getCalypsoId(sourceType)
        // Any non-Success result ends the call; this check also smart-casts calypsoIdResult so
        // calypsoId can be read below.
        if (calypsoIdResult !is GetCalypsoIdResult.Success) {
            return@withContext Result.failure(IllegalAccessException("No calypsoId"))
        }
        when (val result = saveRepository.associateCardToAccount(calypsoIdResult.calypsoId)) {
            is TicketsAssociateCardResult.Error -> Result.failure(IllegalAccessException(result.error))
            TicketsAssociateCardResult.NetworkError -> Result.failure(IllegalAccessException("Network Error"))
            TicketsAssociateCardResult.Success -> Result.success(Unit)
            TicketsAssociateCardResult.TokenError -> Result.failure(IllegalAccessException("Account Token Error"))
        }
    }
}
