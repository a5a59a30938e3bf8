/*
 * Declares a parameterless use case whose result is a boxed Boolean.
 */
package fr.galrotec.domain.tickets.usecases.associate;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface NeedAssociateUseCase extends UseCaseNoParams<Boolean> {}
