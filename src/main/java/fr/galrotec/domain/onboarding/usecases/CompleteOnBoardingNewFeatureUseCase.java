/*
 * Non-suspending use case contract with no parameters and no result.
 */
package fr.galrotec.domain.onboarding.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultNoParams;

public interface CompleteOnBoardingNewFeatureUseCase extends NoSuspendUseCaseNoResultNoParams {
}
