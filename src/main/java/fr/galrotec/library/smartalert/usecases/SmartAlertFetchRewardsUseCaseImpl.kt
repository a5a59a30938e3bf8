/*
 * Fetches rewards on the IO context and splits them into rewards still valid now and rewards that
 * expired within the last month. It fails before fetching when the repository is not initialized
 * and passes any fetch failure on unchanged. The current time is read once, so both filters
 * compare against the same instant.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.Rewards
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchRewardsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SmartAlertFetchRewardsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository,
    private val timeRepository: TimeRepository
) : SmartAlertFetchRewardsUseCase {

    override suspend fun invoke(): Result<Rewards> {
        return withContext(coroutineContextProvider.io) {



            if (!smartAlertRepository.isInitialized()) {
                return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
            }

            val rewards = smartAlertRepository.fetchRewards()
                .getOrElse {
                    return@withContext Result.failure(it)
                }
            val now = timeRepository.nowLocalDateTime()

            // Rewards still valid now vs. the others
            val (availableRewards, expiredRewards) = rewards.partition {
                // A reward with no expiry date goes to the expired side and is then dropped by the
                // filter below, so it appears in neither list. A reward expiring exactly at now
                // counts as expired.
                it.expiresOn?.isAfter(now) == true
            }
            // Only keep rewards that expired within the last month
            val filteredExpiredRewards = expiredRewards.filter {
                it.expiresOn?.isAfter(now.minusMonths(1)) == true
            }

            Result.success(Rewards(availableRewards, filteredExpiredRewards))
        }
    }

}
