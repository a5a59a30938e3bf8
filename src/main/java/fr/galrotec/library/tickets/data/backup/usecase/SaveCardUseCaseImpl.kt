/*
 * Backs up the ticket card to the server, then loads the resulting pending operation onto the
 * installed NFC support. invoke reads the stored support type from a preference and fetches the
 * card's Calypso id. It then asks the backup repository to save the card and, on success, loads
 * the returned operation id; for HCE it also refreshes the HCE token. Each expected failure
 * becomes a Result.failure carrying a message, and the whole flow runs on the io context.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.SaveReason
import fr.galrotec.domain.tickets.usecases.backup.SaveCardUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.backup.model.TicketsSaveCardResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.model.LoadOperationIdResult
import fr.galrotec.library.tickets.data.nfc.model.RefreshHceTokenResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SaveCardUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @DematSupportInstalled private val dematSupportInstalled: StringPreference,
    private val backupRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository
) : SaveCardUseCase {

    /**
     * Succeeds only after the operation loads, and for HCE only after the token refresh too; a
     * failed load returns before any refresh is tried.
     */
    private suspend fun loadPendingOperation(
        operationId: String,
        sourceType: SourceTypeDomain
    ): Result<Unit> {
        val loadOperationResult = nfcRepository.loadOperation(
            sourceType,
            operationId
        )

        when (loadOperationResult) {
            is LoadOperationIdResult.Success -> {
                // Only HCE needs its token refreshed after loading the operation
                if (sourceType != SourceTypeDomain.HCE) return Result.success(Unit)
            }
            is LoadOperationIdResult.Error -> return Result.failure(IllegalAccessException("Load operation failed"))
        }

        // Reached only for HCE after a successful load, since other source types returned early
        // above.
        return when (nfcRepository.refreshHceToken()) {
            is RefreshHceTokenResult.Error -> Result.failure(IllegalAccessException("RefreshHceToken failed"))
            RefreshHceTokenResult.Success -> Result.success(Unit)
        }
    }

    override suspend fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        val sourceType = try {
            // The stored text must exactly match an enum constant name, such as HCE; any other
            // text makes valueOf throw IllegalArgumentException.
            SourceTypeDomain.valueOf(dematSupportInstalled.get().toString())
        } catch (e: IllegalArgumentException) {
            // return@withContext leaves the whole invoke block with this failure, not just the try
            // expression.
            return@withContext Result.failure(IllegalStateException("No source type"))
        }

        // Any non-Success result ends the flow here, so the card is never saved without a Calypso
        // id.
        val calypsoId = (nfcRepository.getCalypsoId(sourceType) as? GetCalypsoIdResult.Success)
            ?.calypsoId
            ?: return@withContext Result.failure(IllegalAccessException("No calypsoId"))

        // Only a successful save gives an operation id to load; the three error kinds map to
        // distinct failure messages.
        when (
            val result = backupRepository.saveCard(
                sourceType,
                calypsoId,
                SaveReason.NORMAL_SAVE
            )
        ) {
            is TicketsSaveCardResult.Success -> loadPendingOperation(
                operationId = result.pendingDomain.operationId,
                sourceType = sourceType
            )
            TicketsSaveCardResult.Error -> Result.failure(IllegalAccessException("Generic Error"))
            TicketsSaveCardResult.NetworkError -> Result.failure(IllegalAccessException("NetworkError"))
            TicketsSaveCardResult.TokenError -> Result.failure(IllegalAccessException("Token error"))
        }
    }
}
