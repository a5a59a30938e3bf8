/*
 * Parameterless use case that runs initialization and returns no value (Unit).
 */
package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface AppAuthInitializeUseCase extends UseCaseNoParams<Unit> {
}
