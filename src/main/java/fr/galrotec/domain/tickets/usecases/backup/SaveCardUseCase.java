/*
 * Declares a parameterless use case whose Unit result carries no data beyond completion.
 */
package fr.galrotec.domain.tickets.usecases.backup;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface SaveCardUseCase extends UseCaseNoParams<Unit> {
}
