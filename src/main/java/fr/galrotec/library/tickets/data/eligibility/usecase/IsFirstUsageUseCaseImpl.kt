/*
 * Decides whether this is a first usage. The answer is true only when no demat support preference
 * is stored and no eligible support is ESE, SIM or HCE. The repository query and the preference
 * read both run inside the provider's io context. The answer is returned as Result.success.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.eligibility.IsFirstUsageUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import kotlinx.coroutines.withContext
import javax.inject.Inject

class IsFirstUsageUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eligibleSupportsRepository: EligibleSupportsRepository,
    @DematSupportInstalled
    private val dematSupportInstalled: StringPreference
) : IsFirstUsageUseCase {
    override suspend fun invoke(): Result<Boolean> {
        return withContext(coroutineContextProvider.io) {
            // An empty supports list gives false here, so the stored preference alone decides the
            // answer.
            val isMultiSupport = eligibleSupportsRepository.getEligibleSupports().any {
                it == SourceTypeDomain.ESE || it == SourceTypeDomain.SIM || it == SourceTypeDomain.HCE
            }
            // a stored value, even an empty one, means a demat support is installed
            val supportPresent = dematSupportInstalled.get() != null

            // Example: no stored value with supports [ESE] gives false, while no stored value with
            // no ESE, SIM or HCE gives true.
            Result.success(!supportPresent && !isMultiSupport)
        }
    }
}
