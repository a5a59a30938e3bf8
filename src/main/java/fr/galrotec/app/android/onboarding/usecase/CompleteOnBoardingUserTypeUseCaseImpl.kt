/*
 * Records through the versioning repository that the user-type onboarding step is done.
 * OnboardingViewModel calls this use case's interface after geolocation and after either
 * new-feature button.
 */
package fr.galrotec.app.android.onboarding.usecase

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.app.android.onboarding.repository.OnboardingVersioningRepository
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingUserTypeUseCase
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CompleteOnBoardingUserTypeUseCaseImpl @Inject constructor(
    private val versioningRepository: OnboardingVersioningRepository
) : CompleteOnBoardingUserTypeUseCase {

    override fun invoke() {
        versioningRepository.completeOnboardingUserType()
    }
}
