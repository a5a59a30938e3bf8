/*
 * Decides which customer-service verification step to show for a contract picked from purchase
 * history, running on the provider's IO context. The expiry check comes first. After that, the
 * contract's purchase status picks a branch. Delivered, refunded and pending-refund contracts map
 * straight to a step. Pending or uncertain contracts held on a phone are matched by calypsoId
 * against the current source; if that id differs, the two other phone sources are read instead.
 * The pending-operation lookup happens only when the current source matches.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceVerificationStep
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationFromHistorySelectionUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.repository.TimeRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class VerificationFromHistorySelectionUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val timeRepository: TimeRepository,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val getPendingOperationUseCase: GetPendingOperationUseCase,
    private val currentSourceTypeUseCase: GetCurrentSourceTypeUseCase
) : VerificationFromHistorySelectionUseCase {

    override suspend fun invoke(domain: ContractHistoryDomain): Result<CustomerServiceVerificationStep> =
        withContext(coroutineContextProvider.io) {
            // Expiry takes priority over every status, so an expired refunded contract still
            // yields ContractNotValidAnymoreState.
            if (domain.isContractExpired(timeRepository)) {
                return@withContext Result.success(CustomerServiceVerificationStep.ContractNotValidAnymoreState)
            }
            // A missing source type fails even for statuses that never use it, such as REFUND.
            val sourceType = domain.sourceType ?: return@withContext Result.failure(Exception("No source type"))
            when (domain.status) {
                TicketsPurchaseStatus.DELIVERED -> {
                    // A delivered contract on an external card needs no further check, while one
                    // held on a phone asks the user whether it is the same phone.
                    if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
                        Result.success(CustomerServiceVerificationStep.UpToDateState)
                    } else {
                        Result.success(CustomerServiceVerificationStep.AskUserSamePhoneState)
                    }
                }

                TicketsPurchaseStatus.PENDING_REFUND -> {
                    Result.success(CustomerServiceVerificationStep.PendingRefundedState)
                }

                TicketsPurchaseStatus.REFUND -> {
                    Result.success(CustomerServiceVerificationStep.ContractRefundedState)
                }

                TicketsPurchaseStatus.PENDING_OPERATION, TicketsPurchaseStatus.UNCERTAIN -> {
                    if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
                        return@withContext Result.success(CustomerServiceVerificationStep.RedirectPassState)
                    }

                    // The contract's supportId, as a Long, is the id that the calypsoId read from
                    // the device must equal; without it the check cannot run.
                    val calypsoId = domain.supportId?.toLong()
                        ?: return@withContext Result.failure(Exception("No calypsoId on contract - not possible"))

                    // A failed lookup and a null result both end in the same "No current source
                    // type" failure.
                    val currentSource = currentSourceTypeUseCase(true).getOrNull()
                        ?: return@withContext Result.failure(Exception("No current source type"))
                    // Check CalypsoId
                    val calypsoIdEntity = getCalypsoIdUseCase.invoke(currentSource).getOrElse {
                        return@withContext Result.failure(VerificationFromHistorySelectionUseCase.GetCalypsoIdException())
                    }
                    // When the current source holds a different id, the pending-operation lookup
                    // is skipped and the answer depends only on the other two phone sources.
                    if (calypsoId != calypsoIdEntity) {
                        return@withContext when (currentSource) {
                            // Each phone source checks the remaining two, so starting from SIM the
                            // ESE and HCE ids are read.
                            SourceTypeDomain.SIM -> checkApplet(calypsoId, SourceTypeDomain.ESE, SourceTypeDomain.HCE)
                            SourceTypeDomain.ESE -> checkApplet(calypsoId, SourceTypeDomain.SIM, SourceTypeDomain.HCE)
                            SourceTypeDomain.HCE -> checkApplet(calypsoId, SourceTypeDomain.SIM, SourceTypeDomain.ESE)
                            // Should be never the case
                            SourceTypeDomain.EXTERNAL_CARD -> Result.failure(Exception("Not possible"))
                        }
                    }

                    // Check if any pending operation
                    val pendingOperationId =
                        getPendingOperationUseCase(GetPendingOperationUseCase.Param(true)).getOrElse {
                            return@withContext Result.failure(VerificationFromHistorySelectionUseCase.GetPendingOperationException())
                        }
                    // Both a null and an empty id count as no pending operation and lead to the
                    // fill-form step.
                    if (!pendingOperationId.isNullOrEmpty()) {
                        Result.success(CustomerServiceVerificationStep.LoadPendingOperationState(pendingOperationId))
                    } else {
                        Result.success(CustomerServiceVerificationStep.RedirectFillFormState)
                    }
                }
            }
        }

    /**
     * Read failures on either source become null and count as no match, so this always returns
     * success.
     */
    private suspend fun checkApplet(
        expectedCalypsoId: Long,
        sourceT1: SourceTypeDomain,
        sourceT2: SourceTypeDomain
    ): Result<CustomerServiceVerificationStep> {
        // Get the calypsoId of source1 and source2
        val calypsoId1 = getCalypsoIdUseCase(sourceT1).getOrNull()
        val calypsoId2 = getCalypsoIdUseCase(sourceT2).getOrNull()
        // Example: expected 1234, source1 reads 0 and source2 reads 1234, giving
        // SelectSourceTypeState. Ids of zero or below never match, even when the expected id is
        // zero.
        return if ((calypsoId1.isPositive() && calypsoId1 == expectedCalypsoId) || (calypsoId2.isPositive() && calypsoId2 == expectedCalypsoId)) {
            Result.success(CustomerServiceVerificationStep.SelectSourceTypeState)
        } else {
            Result.success(CustomerServiceVerificationStep.PendingContractOnAnotherSourceTypeState)
        }
    }

    private fun Long?.isPositive() = this != null && this > 0L
}

fun ContractHistoryDomain.isContractExpired(timeRepository: TimeRepository): Boolean {
    // The local copy lets the compiler smart-cast the nullable property to non-null for the
    // comparison.
    val validityEnd = validityEnd
    // A contract without validityEnd is never expired. Because the comparison is strict, one
    // ending exactly now is not expired yet.
    return validityEnd != null && validityEnd < timeRepository.nowInstant()
}
