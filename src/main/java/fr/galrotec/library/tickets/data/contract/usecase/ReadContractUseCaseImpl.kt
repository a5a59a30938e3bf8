/*
 * Reads the contracts of the current source on the IO context and maps the repository outcome to a
 * Result. A source type is resolved first, and without one no read is attempted. Success always
 * stores the card's contracts locally, while the read timestamp and the full card are kept only
 * when saveResult is false. Each other outcome maps to its own ReadContractUseCase exception, so
 * time-outs and retryable card errors stay distinguishable.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.contract.model.ReadContractResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.pref.TicketsPassReadOperationTimeStamp

import javax.inject.Inject

import kotlinx.coroutines.withContext

class ReadContractUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val contractRepository: ContractRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val timeRepository: TimeRepository,
    @TicketsPassReadOperationTimeStamp private val readOperationTimeStamp: LongPreference,
    private val localRepository: TicketsLocalRepository
) : ReadContractUseCase {
    override suspend fun invoke(saveResult: Boolean): Result<CardContentDomain> =
        withContext(coroutineContextProvider.io) {
            // A failure and a null value from the source lookup both end here, before any
            // repository read.
            val sourceType = getCurrentSourceTypeUseCase(saveResult).getOrNull() ?: return@withContext Result.failure(
                ReadContractUseCase.ReadContractException("No demat source type")
            )
            contractRepository.readContract(sourceType).run {
                when (this) {
                    is ReadContractResult.Success -> {
                        // With saveResult false, the current time in milliseconds is stored and
                        // the whole card is kept as external content; with true both are skipped.
                        if (!saveResult) {
                            readOperationTimeStamp.set(timeRepository.now().timeInMillis)
                            localRepository.setExternalCardContent(cardContent)
                        }
                        localRepository.setUserCurrentContracts(cardContent.contracts)
                        Result.success(cardContent)
                    }
                    is ReadContractResult.Error -> Result.failure(ReadContractUseCase.ReadContractException(failure))
                    is ReadContractResult.TimeOut -> Result.failure(ReadContractUseCase.ReadContractTimeOutException())
                    is ReadContractResult.CardRetry -> Result.failure(ReadContractUseCase.ReadContractCanRetryException())
                }
            }
        }
}
