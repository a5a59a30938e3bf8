/*
 * Parameterless use case that performs a logout and returns no value (Unit).
 */
package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface AppAuthLogoutUseCase extends UseCaseNoParams<Unit> {
}
