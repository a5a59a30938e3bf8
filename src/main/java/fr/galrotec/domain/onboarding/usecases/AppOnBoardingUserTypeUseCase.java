/*
 * Non-suspending, parameterless use case contract typed to return an OnboardingUserType.
 */
package fr.galrotec.domain.onboarding.usecases;

import fr.galrotec.domain.onboarding.models.OnboardingUserType;
import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseWithoutParams;

public interface AppOnBoardingUserTypeUseCase extends NoSuspendUseCaseWithoutParams<OnboardingUserType> {
}
