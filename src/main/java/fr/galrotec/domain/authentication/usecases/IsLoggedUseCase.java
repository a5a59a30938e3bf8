/*
 * Parameterless use case that reports as a Boolean whether a user is logged in.
 */
package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface IsLoggedUseCase extends UseCaseNoParams<Boolean> {
}
