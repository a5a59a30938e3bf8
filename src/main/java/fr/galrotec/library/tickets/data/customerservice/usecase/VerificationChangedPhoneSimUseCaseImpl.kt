/*
 * Works out which CustomerServiceTechnicalStep applies for a source type and an expected calypso
 * id. invoke moves the work to the IO context, turns external cards away, and passes every other
 * source type to checkSupport. checkSupport runs its checks in a fixed order: agent information,
 * then eligibility status, then the stored calypso id, then the current source type. The first
 * check that decides the outcome returns at once. Only a failed agent or status lookup gives a
 * CheckException; every other outcome is a successful step.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceTechnicalStep
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

class VerificationChangedPhoneSimUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getAgentInformationUseCase: GetAgentInformationUseCase,
    private val getStatusUseCase: GetStatusUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
) : VerificationChangedPhoneSimUseCase {

    private suspend fun checkSupport(
        sourceTypeDomain: SourceTypeDomain,
        calypsoId: Long
    ): Result<CustomerServiceTechnicalStep> {
        getAgentInformationUseCase.invoke(sourceTypeDomain).apply {
            if (isFailure) {
                return Result.failure(VerificationChangedPhoneSimUseCase.CheckException())
            }
            // A version of 0 ends the check here: HCE gives ContractNotFoundHere, and every other
            // source type gives InstallComplementaryApp.
            if (getOrThrow().version == 0L) {
                return if (sourceTypeDomain == SourceTypeDomain.HCE)
                    Result.success(CustomerServiceTechnicalStep.ContractNotFoundHere(sourceTypeDomain))
                else Result.success(CustomerServiceTechnicalStep.InstallComplementaryApp(sourceTypeDomain))
            }
        }
        getStatusUseCase.invoke(sourceTypeDomain).apply {
            if (isFailure) {
                return Result.failure(VerificationChangedPhoneSimUseCase.CheckException())
            }
            // The check goes on only for any Ready instance or for a status equal to a fresh
            // UpdateComplementaryApp(), so that comparison depends on how UpdateComplementaryApp
            // implements equals.
            if (getOrThrow() !is EligibilityStatusDomain.Ready &&
                getOrThrow() != EligibilityStatusDomain.UpdateComplementaryApp()
            ) {
                return Result.success(CustomerServiceTechnicalStep.Incompatible(sourceTypeDomain))
            }
        }

        // null when the current source type could not be read
        val currentSourceType = getCurrentSourceTypeUseCase.invoke(true).getOrNull()

        // when no id or id is different
        getCalypsoIdUseCase.invoke(sourceTypeDomain).getOrNull().apply {
            // A failed id lookup becomes null and is treated like a different id, so neither case
            // gives an error.
            if (this == null || this != calypsoId) {
                return Result.success(CustomerServiceTechnicalStep.ContractNotFoundHere(sourceTypeDomain))
            }
        }

        // This is reached only when the ids match. A null current source type never equals
        // sourceTypeDomain, so in that case the contract is reported lost.
        return if (currentSourceType == sourceTypeDomain) {
            Result.success(CustomerServiceTechnicalStep.ContractFoundHere(sourceTypeDomain))
        } else Result.success(CustomerServiceTechnicalStep.ContractLost(sourceTypeDomain))
    }

    override suspend fun invoke(params: VerificationChangedPhoneSimUseCase.Params): Result<CustomerServiceTechnicalStep> =
        withContext(coroutineContextProvider.io) {
            when (params.sourceTypeDomain) {
                // External cards return a failure without running any of the checks.
                SourceTypeDomain.EXTERNAL_CARD -> Result.failure(Exception("Impossible - this case should have been filtered before"))
                else -> checkSupport(params.sourceTypeDomain, params.calypsoId)
            }
        }
}
