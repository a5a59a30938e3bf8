/*
 * Links the card currently in use to the user's backup account and reports the outcome as a
 * Result<Unit>, running all work on the IO context. The steps run in a fixed order: resolve the
 * current source type, dump the card through the customer service repository, read its Calypso id
 * over NFC, then ask the backup repository to associate that id. Any failing step returns a
 * Result.failure wrapping an IllegalAccessException at once, so none of the later steps run.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.usecases.backup.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.backup.model.TicketsAssociateCardResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCsCardDumpResult
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository
import fr.galrotec.library.tickets.data.utils.toSourceType
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class AssociateCardUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
    private val csRepository: TicketsCustomerServiceRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase
) : AssociateCardAccountUseCase {

    override suspend fun invoke(): Result<Unit> =
        withContext(coroutineContextProvider.io) {

            // A failure here drops the original exception and returns only a fixed message, so the
            // cause is not passed on to the caller.
            val sourceTypeReseult = getCurrentSourceTypeUseCase(true).getOrElse {
                return@withContext Result.failure(IllegalAccessException("Get SourceType Error"))
            }

            val dumpResult = csRepository.startCardDump(
                sourceTypeReseult.toSourceType()
            )
            // Any dump outcome other than Success stops the flow before the NFC read, so the id is
            // only read from a card that has been dumped.
            if (dumpResult !is TicketsCsCardDumpResult.Success) {
                return@withContext Result.failure(IllegalAccessException("Card dump failed"))
            }

            // The NFC read takes the raw source type value, while the dump above takes it
            // converted with toSourceType.
            val calypsoId = when (val nfcResult = nfcRepository.getCalypsoId(sourceTypeReseult)) {
                is GetCalypsoIdResult.Success -> nfcResult.calypsoId
                else -> return@withContext Result.failure(IllegalAccessException("No calypsoId"))
            }

            // The when covers all four association outcomes; only Error carries its own message,
            // and the other failures get fixed text.
            when (val associateResult = saveRepository.associateCardToAccount(calypsoId)) {
                TicketsAssociateCardResult.Success -> Result.success(Unit)
                is TicketsAssociateCardResult.Error ->
                    Result.failure(IllegalAccessException(associateResult.error))
                TicketsAssociateCardResult.NetworkError ->
                    Result.failure(IllegalAccessException("Network Error"))
                TicketsAssociateCardResult.TokenError ->
                    Result.failure(IllegalAccessException("Account Token Error"))
            }
        }
}
