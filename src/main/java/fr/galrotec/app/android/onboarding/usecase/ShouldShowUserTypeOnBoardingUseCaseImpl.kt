/*
 * Decides whether the user-type onboarding should be shown. It checks the same HIDE_APP_ONBOARDING
 * flag as ShouldShowAppOnBoardingUseCaseImpl, but ignores remote config and the new-feature
 * version. The result is always a success.
 */
package fr.galrotec.app.android.onboarding.usecase

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.app.android.onboarding.repository.OnboardingVersioningRepository
import fr.galrotec.domain.onboarding.usecases.ShouldShowUserTypeOnBoardingUseCase
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ShouldShowUserTypeOnBoardingUseCaseImpl @Inject constructor(
        private val versioningRepository: OnboardingVersioningRepository
) : ShouldShowUserTypeOnBoardingUseCase {

    private fun isAppOnBoardingFeatureEnabled(): Boolean {
        return !FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.HIDE_APP_ONBOARDING)
    }

    private fun isUserTypeOnBoardingCompleted(): Boolean {
        return versioningRepository.getOnboardingUserTypeVersion() == 3
    }

    override fun invoke(): Result<Boolean> {

        val isFeatureEnabledInTheApp: Boolean = isAppOnBoardingFeatureEnabled()
        val isOnboardingCompleted: Boolean = isUserTypeOnBoardingCompleted()

        // Example: flag off and version 0 gives true, flag off and version 3 gives false, and flag
        // on gives false whatever the version.
        val shouldShowAppOnboarding: Boolean = isFeatureEnabledInTheApp && !isOnboardingCompleted
        return Result.success(shouldShowAppOnboarding)
    }
}
