/*
 * Reports how the card read over NFC is tied to the account, as an AssociateType wrapped in a
 * Result. It runs three steps on the io context: get the current source type, ask NfcRepository
 * for the card's Calypso id from that source, then ask TicketsBackupRepository whether that id is
 * associated. A failing step ends the chain with a failure whose IllegalAccessException message
 * names that step.
 */
package fr.galrotec.library.tickets.data.associate.usecase

import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.associate.model.TicketsIsAssociatedResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetAssociateTypedUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository,
    private val nfcRepository: NfcRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
) : GetAssociateTypedUseCase {

    /**
     * Both repository calls run inside this withContext, and the value of the whole chain is what
     * withContext returns.
     */
    override suspend fun invoke(): Result<AssociateType> = withContext(coroutineContextProvider.io) {
        getCurrentSourceTypeUseCase.invoke(true).getOrElse {
            // The labelled return leaves withContext at once, so no card read is tried without a
            // source type. The original cause is dropped and only this message is kept.
            return@withContext Result.failure(IllegalAccessException("Get SourceType Error"))
        }.let { sourceType -> return@let nfcRepository.getCalypsoId(sourceType) }
            .let { calypsoIdResult ->
                when (calypsoIdResult) {
                    is GetCalypsoIdResult.Error -> Result.failure(IllegalAccessException("No calypsoId"))
                    is GetCalypsoIdResult.Success -> {
                        // This when is an expression with no else branch, so it must cover every
                        // TicketsIsAssociatedResult case. A new result kind will not compile until
                        // it is mapped here.
                        when (val associateResult =
                            saveRepository.isCardAssociated(calypsoIdResult.calypsoId)) {
                            TicketsIsAssociatedResult.Error -> Result.failure(IllegalAccessException("Generic Error"))
                            TicketsIsAssociatedResult.NetworkError -> Result.failure(
                                IllegalAccessException("Network Error")
                            )
                            is TicketsIsAssociatedResult.Success -> {
                                // This is the only success path, and the associate type is passed
                                // on unchanged.
                                Result.success(associateResult.associateType)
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
