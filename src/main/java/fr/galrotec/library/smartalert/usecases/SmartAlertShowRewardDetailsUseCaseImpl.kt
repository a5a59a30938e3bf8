/*
 * Asks the smart alert repository to show the details of the reward with the given id, after
 * switching to the provider's IO context.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertShowRewardDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SmartAlertShowRewardDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repository: SmartAlertRepository
) : SmartAlertShowRewardDetailsUseCase {

    /**
     * withContext returns the repository's Result as is. Anything the repository throws still
     * propagates to the caller.
     */
    override suspend fun invoke(rewardId: String): Result<Unit> = withContext(coroutineContextProvider.io) {
        repository.showRewardDetails(rewardId)
    }
}
