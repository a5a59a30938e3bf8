/*
 * Fetches the eligibility status for one source type from the repository on the IO context and
 * turns the repository's result into a Kotlin Result: a success carries the status, an error wraps
 * its failure in a plain Exception, and a timeout becomes a RetryException that callers can tell
 * apart from other failures.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.eligibility.model.GetStatusResult
import fr.galrotec.library.tickets.data.eligibility.repository.EligibilityRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetStatusUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: EligibilityRepository
) : GetStatusUseCase {

    override suspend operator fun invoke(sourceType: SourceTypeDomain): Result<EligibilityStatusDomain> {
        // Perform our work on the IO context, out of the UI thread
        return withContext(contextProvider.io) {
            val result = repository.getStatus(sourceType)

            // This when is the value of the block and has no else branch, so it must cover every
            // result case.
            when (result) {
                is GetStatusResult.Success -> Result.success(result.eligibilityStatusDomain)
                is GetStatusResult.Error -> Result.failure(Exception(result.failure))
                is GetStatusResult.TimeOut -> Result.failure(GetStatusUseCase.RetryException())
            }
        }
    }
}
