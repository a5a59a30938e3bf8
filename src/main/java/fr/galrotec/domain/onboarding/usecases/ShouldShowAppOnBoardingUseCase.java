/*
 * Non-suspending parameterless use case contract typed to a Boolean result.
 */
package fr.galrotec.domain.onboarding.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseWithoutParams;

public interface ShouldShowAppOnBoardingUseCase extends NoSuspendUseCaseWithoutParams<Boolean> {
}
