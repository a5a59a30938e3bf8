/*
 * Non-suspending use case contract without parameters whose result type is Boolean.
 */
package fr.galrotec.domain.onboarding.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseWithoutParams;

public interface ShouldShowUserTypeOnBoardingUseCase extends NoSuspendUseCaseWithoutParams<Boolean> {
}
