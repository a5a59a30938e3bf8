/*
 * Emits a single Boolean on the IO context telling whether the menu badge should show. It is false
 * when the SMART_ALERT flag is off or the repository is not initialized. Otherwise it is true if
 * onboarding has not started, or if the first unexpired reward's id is not yet in the consulted
 * set.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.Reward
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayBadgeMenuUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SmartAlertShouldDisplayBadgeMenuUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository,
    private val timeRepository: TimeRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertShouldDisplayBadgeMenuUseCase {

    override operator fun invoke(): Flow<Boolean> = flow {
        val value: Boolean =
            if (
                FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)
                && smartAlertRepository.isInitialized()
            ) {
                // A failed fetch counts as no rewards, so the badge then depends only on whether
                // onboarding has started.
                val rewards: List<Reward> = smartAlertRepository.fetchRewards().getOrElse { emptyList() }
                // Rewards with no expiry date, or expiring at or before now, are dropped; list
                // order is kept.
                val activeRewardModels: List<Reward> = rewards.filter { reward: Reward ->
                    reward.expiresOn?.isAfter(timeRepository.nowLocalDateTime()) == true
                }

                // Example: with onboarding started and rewards A (expired) and B (active, not
                // consulted), B is the first active reward and the value is true; once B is
                // consulted it becomes false.
                !sharedPrefsRepository.isStartedOnboarding
                        || (activeRewardModels.isNotEmpty()
                        && !sharedPrefsRepository.rewardIdsConsulted.contains(activeRewardModels.first().id))
            } else false

        emit(value)
    }.flowOn(contextProvider.io)
}
