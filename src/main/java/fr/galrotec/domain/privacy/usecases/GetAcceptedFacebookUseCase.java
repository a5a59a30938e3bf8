/*
 * Declares a use case that takes no parameter and yields a Boolean.
 */
package fr.galrotec.domain.privacy.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetAcceptedFacebookUseCase extends UseCaseNoParams<Boolean> {
}
