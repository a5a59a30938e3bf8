/*
 * Another non-suspending, parameterless, resultless use case contract, adding no members.
 */
package fr.galrotec.domain.onboarding.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultNoParams;

public interface CompleteOnBoardingUserTypeUseCase extends NoSuspendUseCaseNoResultNoParams {
}
