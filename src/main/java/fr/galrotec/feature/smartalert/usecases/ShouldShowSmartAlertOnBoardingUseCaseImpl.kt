/*
 * Decides whether the smart alert onboarding should appear. It does so only when the internal flag
 * hiding app onboarding is off, the remote smart alert flag is on, the user type onboarding is not
 * pending and smart alert onboarding is not completed. Flags are read on every call, and the
 * result is always a success.
 */
package fr.galrotec.feature.smartalert.usecases

import fr.galrotec.domain.onboarding.usecases.ShouldShowUserTypeOnBoardingUseCase
import fr.galrotec.domain.smartalert.usecases.ShouldShowSmartAlertOnBoardingUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingCompletedUseCase
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShouldShowSmartAlertOnBoardingUseCaseImpl @Inject constructor(
    private val onboardingCompletedUseCase: SmartAlertOnboardingCompletedUseCase,
    private val shouldShowUserTypeOnBoardingUseCase: ShouldShowUserTypeOnBoardingUseCase,
) : ShouldShowSmartAlertOnBoardingUseCase {

    /**
     * Returns true unless the internal HIDE_APP_ONBOARDING flag is enabled.
     */
    private fun isAppOnboardingShown() =
        !FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.HIDE_APP_ONBOARDING)

    private fun isSmartAlertEnabled() =
        FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)

    // Failed lookups count as false; the use cases are only queried while the previous checks pass.
    override fun invoke(): Result<Boolean> = Result.success(
        isAppOnboardingShown() && isSmartAlertEnabled() &&
            !(shouldShowUserTypeOnBoardingUseCase().getOrNull() ?: false) &&
            !(onboardingCompletedUseCase().getOrNull() ?: false)
    )
}
