/*
 * Fetches the partner count from the consent repository on the provider's IO context, returning it
 * as a Result so callers get a failure value instead of an exception.
 */
package fr.galrotec.library.privacy.data.usecase

import fr.galrotec.domain.privacy.usecases.GetPartnersCountUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetPartnersCountUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val consentRepository: UserConsentRepository,
) : GetPartnersCountUseCase {

    override suspend fun invoke(): Result<Int> {
        return withContext(contextProvider.io) {
            // Any throwable from the repository call becomes Result.failure.
            runCatching { consentRepository.getPartnersCount() }
        }
    }

}
