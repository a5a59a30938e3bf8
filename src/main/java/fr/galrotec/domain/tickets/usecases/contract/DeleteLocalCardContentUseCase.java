/*
 * Declares a parameterless use case with a Unit result, which signals completion only.
 */
package fr.galrotec.domain.tickets.usecases.contract;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface DeleteLocalCardContentUseCase extends UseCaseNoParams<Unit> {}
