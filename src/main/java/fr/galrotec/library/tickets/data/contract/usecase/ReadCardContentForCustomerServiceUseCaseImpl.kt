/*
 * Reads the card content as a string for customer service, on the I/O context. It first resolves
 * the current source type from the NFC flag, then has the contract repository read with it. The
 * repository's three result kinds map onto a Result: the serialized content, or one of two
 * exception types that separate a timeout from other errors.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.usecases.contract.ReadCardContentForCustomerServiceUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.ReadCardContentAsStringResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ReadCardContentForCustomerServiceUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val contractRepository: ContractRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
) : ReadCardContentForCustomerServiceUseCase {

    override suspend operator fun invoke(isNfc: Boolean): Result<String> = withContext(coroutineContextProvider.io) {
        // A failed or null source-type lookup stops here, before the repository is called, and
        // becomes a ReadContractCustomerServiceException.
        val sourceType = getCurrentSourceTypeUseCase(isNfc).getOrNull()
            ?: return@withContext Result.failure(
                ReadCardContentForCustomerServiceUseCase.ReadContractCustomerServiceException("No demat source type"),
            )

        return@withContext when (val readCardContentAsStringResult = contractRepository.readCardContentAsString(sourceType)) {
            is ReadCardContentAsStringResult.Error -> {
                // The repository's failure value is passed into the exception, so the cause
                // reaches the caller.
                Result.failure(ReadCardContentForCustomerServiceUseCase.ReadContractCustomerServiceException(readCardContentAsStringResult.failure))
            }

            is ReadCardContentAsStringResult.TimeOut -> {
                // A timeout gets its own exception type with no detail attached, distinct from the
                // generic read error.
                Result.failure(ReadCardContentForCustomerServiceUseCase.ReadContractCustomerServiceTimeOutException())
            }

            is ReadCardContentAsStringResult.Success -> {
                Result.success(readCardContentAsStringResult.serializedContent)
            }
        }
    }
}
