/*
 * Refunds a transport contract on the IO context of the coroutine context provider. First the
 * customer-service refund repository invalidates the refundable contract. Only on success does the
 * code resolve the current source type and ask the contract repository to refund with the
 * operation id that invalidation returned. For ESE sources it then triggers an automatic refund.
 * Each outcome is mapped to a Result, with dedicated exception types for an invalidated token and
 * an SDK timeout.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.contract.RefundContractUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.RefundContractResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import fr.galrotec.library.tickets.data.customerservice.model.refund.InvalidateRefundableContractResult
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRefundRepository
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundRequest
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class RefundContractUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val contractRepository: ContractRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val refundRepository: TicketsCustomerServiceRefundRepository,
    private val ticketsApiEnvConfig: TicketsApiEnvConfig
) : RefundContractUseCase {

    override suspend fun invoke(params: RefundContractUseCase.Params): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // Matching is exact and case-sensitive against the enum names after trimming. "
            // DYSFUNCTION_VALIDATION " matches, while "dysfunction_validation" or an unknown name
            // falls back to DYSFUNCTION_VALIDATION.
            val type = RemoteTicketsCustomerServiceRefundType.entries.find {
                it.name == params.refundType.trim()
            } ?: RemoteTicketsCustomerServiceRefundType.DYSFUNCTION_VALIDATION
            // The arguments are positional, so their order must follow the request constructor;
            // ceb is taken from the environment config, not from params.
            val request = RemoteTicketsCustomerServiceRefundRequest(
                params.extOrderId,
                params.contractAfterSaleOperationId,
                params.refundableAmount,
                type,
                ticketsApiEnvConfig.ceb
            )

            val invalidateContractResult =
                refundRepository.invalidateRefundableContract(
                    params.cardId,
                    params.transportContractId,
                    params.sdkRegistrationId,
                    request
                )

            if (invalidateContractResult is InvalidateRefundableContractResult.Success) {
                // A failed or null source type returns early from the withContext block, so no SDK
                // refund is attempted after the contract was invalidated.
                val sourceType = getCurrentSourceTypeUseCase.invoke(true)
                    .getOrNull() ?: return@withContext Result.failure(Exception("No demat source type"))
                val operationId = invalidateContractResult.operationId
                val result = refundSdkCall(sourceType, operationId)
                // Branch order matters: a failed SDK refund is returned before the ESE check, so
                // the automatic refund runs only after a successful SDK refund; other source types
                // succeed directly.
                when {
                    result.isFailure -> result
                    sourceType == SourceTypeDomain.ESE -> refundAuto(params.extOrderId, type)
                    else -> Result.success(Unit)
                }
            } else if (invalidateContractResult is InvalidateRefundableContractResult.TokenInvalidated) {
                // Any result other than Success or TokenInvalidated ends in the generic "Refund
                // failed" failure.
                Result.failure(RefundContractUseCase.RefundContractInvalidTokenException())
            } else Result.failure(Exception("Refund failed"))
        }

    /**
     * Converts the repository's three-case result into a Result, keeping timeouts distinguishable
     * from other errors.
     */
    private suspend fun refundSdkCall(
        domain: SourceTypeDomain,
        operationId: String
    ): Result<Unit> =
        when (val result = contractRepository.refundContract(domain, operationId)) {
            is RefundContractResult.Success -> Result.success(Unit)
            is RefundContractResult.Error -> {
                Result.failure(Exception(result.failure))
            }
            is RefundContractResult.TimeOut -> {
                // Callers can tell this failure from an Error by its type rather than by its
                // message.
                Result.failure(RefundContractUseCase.RefundContractTimeOutException())
            }
        }

    // The outcome of the automatic refund is ignored; the refund itself already succeeded.
    private suspend fun refundAuto(
        extOrderId: String,
        type: RemoteTicketsCustomerServiceRefundType
    ): Result<Unit> {
        refundRepository.refundAuto(extOrderId, type)
        return Result.success(Unit)
    }
}
