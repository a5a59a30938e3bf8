/*
 * Decides whether the app onboarding should be shown. It returns a success of true while the
 * HIDE_APP_ONBOARDING internal flag is off and the flow is not finished. Finished means the stored
 * user-type version is 3 and, when remote config enables the new-feature step, the new-feature
 * version is also 3. Each call reads the flag, the remote config and both versions afresh, so the
 * answer changes as soon as the completion use cases write their versions.
 */
package fr.galrotec.app.android.onboarding.usecase

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.app.android.onboarding.repository.OnboardingRemoteConfigRepository
import fr.galrotec.app.android.onboarding.repository.OnboardingVersioningRepository
import fr.galrotec.domain.onboarding.usecases.ShouldShowAppOnBoardingUseCase
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ShouldShowAppOnBoardingUseCaseImpl @Inject constructor(
    private val versioningRepository: OnboardingVersioningRepository,
    private val remoteConfigRepository: OnboardingRemoteConfigRepository
) : ShouldShowAppOnBoardingUseCase {

    private fun isAppOnBoardingFeatureEnabled(): Boolean {
        return !FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.HIDE_APP_ONBOARDING)
    }

    private fun isUserTypeOnBoardingCompleted(): Boolean {
        // Short-circuits: when the user-type version is not 3, the new-feature check is never
        // read.
        return versioningRepository.getOnboardingUserTypeVersion() == 3 && isNewFeatureOnBoardingCompleted()
    }

    /**
     * Example: with remote config off this is true whatever is stored, while remote config on with
     * a new-feature version of 2 gives false.
     */
    private fun isNewFeatureOnBoardingCompleted(): Boolean {
        return !remoteConfigRepository.isOnboardingNewFeatureEnabled() || versioningRepository.getOnBoardingNewFeatureVersion() == 3
    }

    override fun invoke(): Result<Boolean> {

        val isFeatureEnabledInTheApp: Boolean = isAppOnBoardingFeatureEnabled()
        val isOnboardingCompleted: Boolean = isUserTypeOnBoardingCompleted()

        val shouldShowAppOnboarding: Boolean = isFeatureEnabledInTheApp && !isOnboardingCompleted
        return Result.success(shouldShowAppOnboarding)
    }
}
