/*
 * Restores a card's tickets by reading the installed source type from a preference, fetching the
 * device's Calypso id from the NFC repository, asking the backup repository to restore the card,
 * then loading the returned operation onto that source. Control reaches restoreCardForSource only
 * after the backup call succeeds. Each failing stage is turned into a RestoreCardUseCase.Error
 * value instead of an exception. If the first load fails, a pending operation is fetched and
 * loaded in its place, and an HCE source also needs a token refresh after any successful load.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.backup.CalypsoId
import fr.galrotec.domain.tickets.usecases.backup.RestoreCardUseCase
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.backup.model.TicketsRestoreCardResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.model.LoadOperationIdResult
import fr.galrotec.library.tickets.data.nfc.model.RefreshHceTokenResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RestoreCardUseCaseImpl @Inject internal constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @DematSupportInstalled private val dematSupportInstalled: StringPreference,
    private val backupRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
    private val catalogRepository: CatalogRepository,
    private val getPendingOperationUseCase: GetPendingOperationUseCase,
) : RestoreCardUseCase {

    /**
     * Loads the restored operation for the given source, retries once with the pending operation,
     * and ends with the HCE token check.
     */
    private suspend fun restoreCardForSource(
        operationId: String,
        sourceType: SourceTypeDomain
    ): Either<RestoreCardUseCase.Error, Unit> {
        // The return value is discarded, so the load below runs whatever the catalog call reports.
        catalogRepository.retrieveCatalog(sourceType, true)
        return when (val loadResult =
            nfcRepository.loadOperation(sourceType, operationId)) {
            is LoadOperationIdResult.Error -> {
                // Reached when the operation id from the backup fails to load; a null or failed
                // pending lookup ends with PendingError.
                val pendingOperationId =
                    getPendingOperationUseCase(GetPendingOperationUseCase.Param(true, null, true))
                        .getOrNull()
                        ?: return RestoreCardUseCase.Error.PendingError.left()

                // There is only one fallback attempt, so a second load failure also ends with
                // PendingError.
                when (nfcRepository.loadOperation(
                    sourceType,
                    pendingOperationId
                )) {
                    is LoadOperationIdResult.Error -> return RestoreCardUseCase.Error.PendingError.left()
                    LoadOperationIdResult.Success -> {
                        // With an HCE source, a loaded operation counts as success only if the
                        // token refresh also succeeds; other sources succeed at once.
                        if (sourceType == SourceTypeDomain.HCE) {
                            when (nfcRepository.refreshHceToken()) {
                                is RefreshHceTokenResult.Error -> RestoreCardUseCase.Error.GenericError(
                                    "RefreshHceToken failed"
                                ).left()

                                RefreshHceTokenResult.Success -> Unit.right()
                            }
                        } else {
                            Unit.right()
                        }
                    }
                }
            }

            LoadOperationIdResult.Success -> {
                // This follows the same HCE rule as the fallback branch, so a change to one branch
                // likely belongs in both.
                if (sourceType == SourceTypeDomain.HCE) {
                    when (nfcRepository.refreshHceToken()) {
                        is RefreshHceTokenResult.Error -> RestoreCardUseCase.Error.GenericError(
                            "RefreshHceToken failed"
                        ).left()

                        RefreshHceTokenResult.Success -> Unit.right()
                    }
                } else {
                    Unit.right()
                }
            }
        }
    }

    /**
     * Runs on the IO context and returns early at the first failing stage.
     */
    override suspend operator fun invoke(calypsoId: CalypsoId): Either<RestoreCardUseCase.Error, Unit> =
        withContext(coroutineContextProvider.io) {
            val sourceType = try {
                // valueOf throws IllegalArgumentException when the stored text matches no
                // SourceTypeDomain constant name, and that becomes "No source type".
                SourceTypeDomain.valueOf(value = dematSupportInstalled.get().toString())
            } catch (exception: IllegalArgumentException) {
                return@withContext RestoreCardUseCase.Error.GenericError("No source type").left()
            }
            // Any result other than Success, not just an explicit error, gives "No calypsoId".
            val ulysTrId =
                when (val couldResult = nfcRepository.getCalypsoId(sourceType)) {
                    is GetCalypsoIdResult.Success -> {
                        couldResult.calypsoId
                    }

                    else -> {
                        return@withContext RestoreCardUseCase.Error.GenericError("No calypsoId")
                            .left()
                    }
                }
            // Both the caller's calypsoId and the id read through NFC go to the backup repository.
            return@withContext when (val restoreCardResult = backupRepository.restoreCard(
                sourceType,
                calypsoId.id,
                ulysTrId
            )) {
                TicketsRestoreCardResult.Error -> RestoreCardUseCase.Error.GenericError("Generic Error")
                    .left()

                TicketsRestoreCardResult.NetworkError -> RestoreCardUseCase.Error.GenericError("NetworkError")
                    .left()

                is TicketsRestoreCardResult.Success -> {
                    // Only Success goes on to loading, using the operation id carried by the
                    // returned pending domain.
                    restoreCardForSource(
                        operationId = restoreCardResult.pendingDomain.operationId,
                        sourceType = sourceType
                    )
                }

                // A token error is the only backup outcome mapped to LoginError instead of
                // GenericError.
                TicketsRestoreCardResult.TokenError -> RestoreCardUseCase.Error.LoginError.left()
            }
        }
}
