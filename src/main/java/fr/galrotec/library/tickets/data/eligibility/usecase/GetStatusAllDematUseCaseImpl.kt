/*
 * Gathers the eligibility status of ESE, HCE and SIM into one map keyed by support. Each failed
 * lookup is dropped, so a partial map still succeeds. Only when all three fail does the call
 * return RetryException.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.SupportEligibilityStatusDomain
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusAllDematUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase

import javax.inject.Inject

class GetStatusAllDematUseCaseImpl @Inject constructor(
   private val useCase: GetStatusUseCase,
) : GetStatusAllDematUseCase {

    override suspend fun invoke(): Result<SupportEligibilityStatusDomain> {
        val collector = mutableMapOf<SourceTypeDomain, EligibilityStatusDomain>()
        // These are three sequential suspend calls. getOrNull turns each failure into null without
        // keeping the cause.
        val eseEligibility = useCase(SourceTypeDomain.ESE).getOrNull()
        val hceEligibility = useCase(SourceTypeDomain.HCE).getOrNull()
        val simEligibility = useCase(SourceTypeDomain.SIM).getOrNull()
        simEligibility?.let { collector[SourceTypeDomain.SIM] = it }
        eseEligibility?.let { collector[SourceTypeDomain.ESE] = it }
        hceEligibility?.let { collector[SourceTypeDomain.HCE] = it }

        // For example, if only HCE succeeds, the result is a success holding a one-entry map.
        val result = if (collector.isNotEmpty()) {
            val domain = SupportEligibilityStatusDomain(collector)
            Result.success(domain)
        } else {
            Result.failure(GetStatusAllDematUseCase.RetryException())
        }
        return result
    }
}
