/*
 * Fetches the user's alert periods with the repository's suspend call on the provider's io context
 * and hands them back wrapped in a Result.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.models.FetchAlertPeriodsResult
import fr.galrotec.domain.account.data.repositories.AccountAlertRepository
import fr.galrotec.domain.account.data.usecases.GetUserAlertPeriodsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetUserAlertPeriodsUseCaseImpl @Inject constructor(
    private val accountAlertRepository: AccountAlertRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetUserAlertPeriodsUseCase {
    override suspend fun invoke(): Result<FetchAlertPeriodsResult> = withContext(coroutineContextProvider.io) {
        // runCatching turns any exception thrown by fetchAlertPeriods into a failed Result, so
        // callers inspect the Result instead of catching.
        runCatching {
            accountAlertRepository.fetchAlertPeriods()
        }
    }
}
