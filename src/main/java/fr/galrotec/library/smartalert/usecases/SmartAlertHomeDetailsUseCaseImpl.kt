/*
 * Builds the home-screen smart-alert state as a one-value flow. With the remote flag on, it loads
 * unexpired rewards, then derives the reward to show and the onboarding and tooltip flags from
 * them, shared preferences and the current time. No flowOn is applied, so it runs in the
 * collector's context.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.Reward
import fr.galrotec.domain.smartalert.models.SmartAlertHomeDetails
import fr.galrotec.domain.smartalert.usecases.SmartAlertHomeDetailsUseCase
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import timber.log.Timber

class SmartAlertHomeDetailsUseCaseImpl @Inject constructor(
    private val smartAlertRepository: SmartAlertRepository,
    private val timeRepository: TimeRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertHomeDetailsUseCase {

    private suspend fun getValidRewards(): List<Reward> {
        return this@SmartAlertHomeDetailsUseCaseImpl.smartAlertRepository.run {
            if (!isInitialized()) {
                Timber.w("Vibe sdk not initialized")
                return emptyList()
            }
            // A failed fetch becomes an empty list. Rewards without expiresOn are dropped, and the
            // rest are kept only if they expire strictly after the current local date-time.
            fetchRewards(true).getOrElse { emptyList() }.filter {
                (it.expiresOn ?: return@filter false).isAfter(timeRepository.nowLocalDateTime())
            }
        }
    }

    private fun getRewardToShow(rewards: List<Reward>): Reward? {
        // Only the first valid reward is checked; if it was already consulted, the result is null
        // even when later rewards were not.
        return rewards.firstOrNull()?.let { reward ->
            if (!sharedPrefsRepository.rewardIdsConsulted.contains(reward.id)) reward else null
        }
    }

    private fun shouldShowOnboarding(rewards: List<Reward>): Boolean {
        return !sharedPrefsRepository.isStartedOnboarding || (rewards.isNotEmpty() && !sharedPrefsRepository.rewardIdsConsulted.contains(rewards.first().id))
    }

    private fun shouldShowTooltip(): Boolean = with(timeRepository.nowInstant()) {
        // For example, a tooltip last shown at 10:00 yesterday, checked at 11:00 today, is 25
        // hours old and passes the 24-hour check.
        sharedPrefsRepository.isConsultedOnboarding && !sharedPrefsRepository.isStartedOnboarding &&
            sharedPrefsRepository.lastDateTooltipShowed < this.minus(24, DateTimeUnit.HOUR)
    }

    override fun invoke(): Flow<SmartAlertHomeDetails> = flow {
        // With the flag off, no rewards are fetched and one all-false, reward-free value is
        // emitted.
        if (!FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)) {
            emit(SmartAlertHomeDetails(isBadgeDisplayed = false, isToolTipDisplayed = false, reward = null))
            return@flow
        }

        val rewards = getValidRewards()
        val reward = getRewardToShow(rewards)
        val showOnboardingDialog = shouldShowOnboarding(rewards)
        val showTooltipOnboarding = shouldShowTooltip()
        // Arguments are positional, so the onboarding flag fills isBadgeDisplayed, as named above.
        emit(SmartAlertHomeDetails(showOnboardingDialog, showTooltipOnboarding, reward))
    }
}
