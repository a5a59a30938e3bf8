/*
 * Backs up the card's contracts for the installed support, then loads the resulting pending
 * operation back onto that support. The stored source type picks the support, the NFC repository
 * gives its Calypso id, and the backup repository saves the card with a normal-save reason. A
 * successful save hands its operation id to the pending-operation step, which refreshes the HCE
 * token only for HCE supports. Every failed step ends the flow early as a failed Result with a
 * short message.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.SaveReason
import fr.galrotec.domain.tickets.usecases.backup.SaveBackupContractsUseCase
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

class SaveBackupContractsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @DematSupportInstalled private val dematSupportInstalled: StringPreference,
    private val backupRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
) : SaveBackupContractsUseCase {

    /**
     * Every preference read and repository call below runs inside the io context.
     */
    override suspend operator fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        val sourceTypeDomain = try {
            // The stored text must exactly match a SourceTypeDomain constant name; any other value
            // makes valueOf throw, so the use case fails before any NFC or backup call.
            SourceTypeDomain.valueOf(dematSupportInstalled.get().toString())
        } catch (e: IllegalArgumentException) {
            return@withContext Result.failure(IllegalStateException("No source type"))
        }
        val getCalypsoId = nfcRepository.getCalypsoId(sourceTypeDomain)
        // Any result other than Success, whatever its kind, ends in the single "No calypsoId"
        // failure.
        if (getCalypsoId is GetCalypsoIdResult.Success) {
            val calypsoId = getCalypsoId.calypsoId

            return@withContext when (
                val backupResult = backupRepository.saveCard(
                    sourceTypeDomain,
                    calypsoId,
                    SaveReason.NORMAL_SAVE
                )
            ) {
                is TicketsSaveCardResult.Success -> {
                    // The overall outcome is whatever loading the pending operation returns, so a
                    // saved backup can still fail here.
                    loadPendingOperation(backupResult.pendingDomain.operationId, sourceTypeDomain)
                }

                TicketsSaveCardResult.Error -> {
                    Result.failure(IllegalAccessException("Generic Error"))
                }

                TicketsSaveCardResult.NetworkError -> {
                    Result.failure(IllegalAccessException("NetworkError"))
                }

                TicketsSaveCardResult.TokenError -> {
                    Result.failure(IllegalAccessException("Token error"))
                }
            }
        } else {
            return@withContext Result.failure(IllegalAccessException("No calypsoId"))
        }
    }

    private suspend fun loadPendingOperation(
        operationId: String,
        sourceType: SourceTypeDomain
    ): Result<Unit> {
        // A failed load returns at once, so the HCE token is never refreshed after a failed load.
        when (nfcRepository.loadOperation(sourceType, operationId)) {
            LoadOperationIdResult.Success -> Unit
            is LoadOperationIdResult.Error -> {
                return Result.failure(IllegalAccessException("Load operation failed"))
            }
        }

        // Only HCE supports need the token refresh; any other source type succeeds right after the
        // load.
        if (sourceType != SourceTypeDomain.HCE) {
            return Result.success(Unit)
        }

        return when (nfcRepository.refreshHceToken()) {
            RefreshHceTokenResult.Success -> Result.success(Unit)
            is RefreshHceTokenResult.Error -> {
                Result.failure(IllegalAccessException("RefreshHceToken failed"))
            }
        }
    }
}
