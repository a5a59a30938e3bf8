/*
 * Records through the versioning repository that the new-feature onboarding step is done.
 * OnboardingViewModel calls this use case's interface right after marking the user type complete.
 */
package fr.galrotec.app.android.onboarding.usecase

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.app.android.onboarding.repository.OnboardingVersioningRepository
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingNewFeatureUseCase
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CompleteOnBoardingNewFeatureUseCaseImpl @Inject constructor(
    private val versioningRepository: OnboardingVersioningRepository
) : CompleteOnBoardingNewFeatureUseCase {

    override fun invoke() {
        versioningRepository.completeOnboardingNewFeature()
    }
}
