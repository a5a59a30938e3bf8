/*
 * Looks up the id of a pending operation for a card tag, running all work on the IO context. It
 * first resolves a source type from the demat flag and stops early if there is none. It then asks
 * the catalog repository for that source type's catalog. Finally it queries the contract
 * repository for pending operations and maps each of the four outcome kinds to a Result. Callers
 * get success with an id, success with null, or one of two exception types.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.RetrievePendingOpsResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

import timber.log.Timber

class GetPendingOperationUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val contractRepository: ContractRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val catalogRepository: CatalogRepository,
) : GetPendingOperationUseCase {
    override suspend operator fun invoke(param: GetPendingOperationUseCase.Param): Result<String?> =
        withContext(coroutineContextProvider.io) {
            // A failed or null source-type lookup both end here, before either repository is
            // called.
            val sourceType = getCurrentSourceTypeUseCase(param.isDemat).getOrNull()
                ?: run {
                    // return@withContext leaves only the withContext block, whose value is the
                    // function's result, so this failure is what invoke returns.
                    return@withContext Result.failure(GetPendingOperationUseCase.GetPendingOperationException("No demat source type"))
                }
            // Always runs before the pending lookup, with the same source type and the caller's
            // forceRefresh flag; its return value is not used.
            catalogRepository.retrieveCatalog(sourceType, param.forceRefresh)
            // The when is exhaustive over the four result kinds, so its value is the block's
            // result; TimeOut gets its own exception type so callers can tell it apart from Error.
            when (val result: RetrievePendingOpsResult =
                    contractRepository.retrievePendingOps(sourceType, param.nfcTag)) {
                is RetrievePendingOpsResult.SuccessNoPending -> {
                    Timber.tag("[Tickets]").d("No pending operation id")
                    // Success with null means "nothing pending", which differs from a failure.
                    Result.success(null)
                }

                is RetrievePendingOpsResult.SuccessOnePending -> {
                    Timber.tag("[Tickets]").d("Pending operation id : %s", result.operationId)
                    Result.success(result.operationId)
                }

                is RetrievePendingOpsResult.Error ->
                    Result.failure(
                        GetPendingOperationUseCase.GetPendingOperationException(
                            result.failure
                        )
                    )

                is RetrievePendingOpsResult.TimeOut ->
                    Result.failure(GetPendingOperationUseCase.GetPendingOperationTimeOutException())
            }
        }
}
