/*
 * Looks up the refundable contracts for a customer-service category, doing all its work on the
 * provider's io context. It first resolves the current source type, then uses it to get a Calypso
 * ID, and passes that ID as a string to the contract repository with the category. Each repository
 * outcome becomes a Result. Success carries the contract list. Timeout, network and token outcomes
 * become the use case's own error types, so callers can tell them apart. If either lookup gives
 * nothing, the block stops with a plain Exception before any repository call.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.models.RefundableContractDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.domain.tickets.usecases.contract.FindRefundableContractsUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.RetrieveRefundableContractsResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FindRefundableContractsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val contractRepository: ContractRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase
) : FindRefundableContractsUseCase {
    override suspend fun invoke(categoryType: CsCategoryTypeDomain): Result<List<RefundableContractDomain>> {
        return withContext(coroutineContextProvider.io) {
            // get calypsoId
            val sourceType = getCurrentSourceTypeUseCase.invoke(true).getOrNull()
                ?: return@withContext Result.failure(Exception("No demat source type"))
            // The source type has to be resolved first because the Calypso ID lookup takes it as
            // input. getOrNull turns both a failed Result and a null value into null, so the
            // original cause of a failure is dropped here.
            val calypsoId = getCalypsoIdUseCase.invoke(sourceType).getOrNull()
                ?: return@withContext Result.failure(Exception("No Calypso ID"))

            // retrieve contract
            when (val contracts = contractRepository.retrieveRefundableContract(calypsoId.toString(), categoryType)) {
                is RetrieveRefundableContractsResult.Success -> Result.success(contracts.refundableContracts)
                is RetrieveRefundableContractsResult.Error -> Result.failure(Exception(contracts.failure))
                is RetrieveRefundableContractsResult.TimeOut -> Result.failure(FindRefundableContractsUseCase.TimeOutError())
                // NetworkError and TokenError are matched by equality, not with is. The Error
                // branch wraps its failure field in a plain Exception rather than a typed error.
                RetrieveRefundableContractsResult.NetworkError -> Result.failure(FindRefundableContractsUseCase.NetworkError())
                RetrieveRefundableContractsResult.TokenError -> Result.failure(FindRefundableContractsUseCase.TokenError())
            }
        }
    }
}
