/*
 * Parameterless use case that invalidates cached user data and returns no value (Unit).
 */
package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface IdfmInvalidateUserCacheUseCase extends UseCaseNoParams<Unit> {
}
