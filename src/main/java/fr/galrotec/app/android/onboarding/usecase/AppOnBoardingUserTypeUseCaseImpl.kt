/*
 * Maps the stored onboarding user-type version to an OnboardingUserType, and always wraps the
 * result as a success.
 */
package fr.galrotec.app.android.onboarding.usecase

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.app.android.onboarding.repository.OnboardingVersioningRepository
import fr.galrotec.domain.onboarding.models.OnboardingUserType
import fr.galrotec.domain.onboarding.usecases.AppOnBoardingUserTypeUseCase
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class AppOnBoardingUserTypeUseCaseImpl @Inject constructor(
    private val versioningRepository: OnboardingVersioningRepository
) : AppOnBoardingUserTypeUseCase {

    override fun invoke(): Result<OnboardingUserType> {

        val onboardingUserTypeVersion: Int = versioningRepository.getOnboardingUserTypeVersion()

        // Branch order matters: 0 gives NEW_USER and anything above 3 gives RATP_USER. Every other
        // value, including 1 to 3 and negatives, gives BONJOUR_RATP_USER.
        val onboardingUserType = when {
            onboardingUserTypeVersion == 0 -> OnboardingUserType.NEW_USER
            onboardingUserTypeVersion > 3 -> OnboardingUserType.RATP_USER
            else -> OnboardingUserType.BONJOUR_RATP_USER
        }

        return Result.success(onboardingUserType)
    }
}
