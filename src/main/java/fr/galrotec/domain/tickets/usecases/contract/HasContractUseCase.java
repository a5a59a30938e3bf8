/*
 * Declares a parameterless use case whose answer is a boxed Boolean.
 */
package fr.galrotec.domain.tickets.usecases.contract;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface HasContractUseCase extends UseCaseNoParams<Boolean> {
}
