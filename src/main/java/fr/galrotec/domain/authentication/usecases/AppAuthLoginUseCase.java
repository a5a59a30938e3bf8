/*
 * Parameterless use case that starts a login and returns no value (Unit).
 */
package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface AppAuthLoginUseCase extends UseCaseNoParams<Unit> {
}
