/*
 * Writes a contract through the repository on the IO context and turns the repository's result
 * into a Kotlin Result. The current source type is looked up first from the param's isDemat flag.
 * It is then passed with the operation id, tag and language to the repository. Success yields the
 * load operations, while error and timeout become separate exceptions.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.models.LoadOperationDomain
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.contract.WriteContractUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.WriteContractResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

import timber.log.Timber

internal class WriteContractUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val contractRepository: ContractRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
) : WriteContractUseCase {

    /**
     * Switches to the provider's io context, so callers can invoke it from any dispatcher.
     */
    override suspend operator fun invoke(param: WriteContractUseCase.Param): Result<LoadOperationDomain> =
        withContext(coroutineContextProvider.io) {
            // If the source type lookup fails or gives null, the block is skipped and the elvis
            // branch returns a ReadContractException, not a WriteContractException.
            getCurrentSourceTypeUseCase(param.isDemat).getOrNull()?.run {
                // The when is used as a value, so these three branches must cover every result;
                // Success also logs fullData at debug level.
                when (
                    val response = contractRepository.writeContract(
                        this,
                        param.contractOperationId,
                        param.nfcTag,
                        param.lang,
                    )
                ) {
                    is WriteContractResult.Success -> response.loadOperationDomains
                        .also { Timber.d("LoadOperation Response: \n%s", it.fullData) }
                        .let { Result.success(it) }

                    is WriteContractResult.Error -> Result.failure(
                        WriteContractUseCase.WriteContractException(response.failure),
                    )

                    is WriteContractResult.TimeOut -> Result.failure(
                        WriteContractUseCase.WriteContractTimeOutException(),
                    )
                }
            } ?: Result.failure(
                exception = ReadContractUseCase.ReadContractException("No demat source type"),
            )
        }
}
