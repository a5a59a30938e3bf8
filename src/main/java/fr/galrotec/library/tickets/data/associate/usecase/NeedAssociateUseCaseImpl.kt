/*
 * Decides whether the card read over NFC still needs to be associated with the account. It follows
 * the same chain as GetAssociateTypedUseCaseImpl: get the source type, get the Calypso id for that
 * source from NfcRepository, then query TicketsBackupRepository. All of this runs on the io
 * context. Instead of returning the AssociateType, it answers true unless the type is LINKED.
 * Every failure becomes an IllegalAccessException whose message names the failing step.
 */
package fr.galrotec.library.tickets.data.associate.usecase

import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.associate.NeedAssociateUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.associate.model.TicketsIsAssociatedResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class NeedAssociateUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
) : NeedAssociateUseCase {

    override suspend fun invoke(): Result<Boolean> = withContext(coroutineContextProvider.io) {
        getCurrentSourceTypeUseCase.invoke(true).getOrElse {
            // Returning from withContext here skips the card read entirely, and the cause from the
            // source-type result is lost.
            return@withContext Result.failure(IllegalAccessException("Get SourceType Error"))
        }.let { sourceType -> return@let nfcRepository.getCalypsoId(sourceType) }
            .let { calypsoIdResult ->
                when (calypsoIdResult) {
                    is GetCalypsoIdResult.Error -> Result.failure(IllegalAccessException("No calypsoId"))
                    is GetCalypsoIdResult.Success -> {
                        when (val associateResult =
                            saveRepository.isCardAssociated(calypsoIdResult.calypsoId)) {
                            // A failed lookup never turns into true or false. Callers can tell the
                            // failure kinds apart only by message, since each one uses
                            // IllegalAccessException.
                            TicketsIsAssociatedResult.Error -> Result.failure(IllegalAccessException("Generic Error"))
                            TicketsIsAssociatedResult.NetworkError -> Result.failure(
                                IllegalAccessException("Network Error")
                            )
                            is TicketsIsAssociatedResult.Success -> {
                                // Only LINKED means no association is needed. Any other
                                // AssociateType value, including one added later, yields true.
                                if (associateResult.associateType == AssociateType.LINKED) {
                                    Result.success(false)
                                } else {
                                    Result.success(true)
                                }
                            }
                            TicketsIsAssociatedResult.TokenError -> Result.failure(
                                IllegalAccessException("Account Token Error")
                            )
                        }
                    }
                }
            }
    }
}
