/*
 * Declares a parameterless use case whose Kotlin Unit result only signals completion.
 */
package fr.galrotec.domain.tickets.usecases.associate;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface AssociateCardAccountUseCase extends UseCaseNoParams<Unit> {}
