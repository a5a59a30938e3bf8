/*
 * Reports whether the current card still needs to be associated. The result is true for every
 * association status except LINKED. Work runs on the IO context as a chain: resolve the current
 * source type, read the card's Calypso id from the NFC repository for that type, then ask the
 * backup repository for that id's association status. A failure at any step stops the chain and
 * gives a Result.failure wrapping an IllegalAccessException with a fixed message, so callers see
 * only that text and not the underlying cause.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.backup.NeedAssociateUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.backup.model.TicketsIsAssociatedResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

class NeedAssociateUseCaseImpl @Inject constructor(
    private val getCurrentSourceType: GetCurrentSourceTypeUseCase,
    private val contextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
) : NeedAssociateUseCase {
    override suspend fun invoke(): Result<Boolean> {
        return withContext(contextProvider.io) {

            // Whatever error GetCurrentSourceTypeUseCase returns is replaced by the fixed failure
            // below, which returns from withContext at once.
            val sourceType = getCurrentSourceType(true)
                .getOrElse {
                    return@withContext Result.failure(IllegalAccessException("Get SourceType Error"))
                }

            when (val calypsoResult = nfcRepository.getCalypsoId(sourceType)) {
                is GetCalypsoIdResult.Success -> {
                    // For example, LINKED gives success(false), and any other AssociateType value
                    // gives success(true).
                    when (val result = saveRepository.getAssociatedToCardStatus(calypsoResult.calypsoId)) {
                        is TicketsIsAssociatedResult.Success -> Result.success(result.associateType != AssociateType.LINKED)
                        is TicketsIsAssociatedResult.Error -> Result.failure(IllegalAccessException("Generic Error"))
                        is TicketsIsAssociatedResult.NetworkError -> Result.failure(
                            IllegalAccessException(
                                "Network Error"
                            )
                        )

                        is TicketsIsAssociatedResult.TokenError -> Result.failure(IllegalAccessException("Account Token Error"))
                    }

                }

                is GetCalypsoIdResult.Error -> {
                    // A failed Calypso id read skips the backup repository entirely.
                    Result.failure(IllegalAccessException("No calypsoId"))
                }
            }
        }
    }

}
