/*
 * Declares a use case typed with a Boolean parameter and a SourceTypeDomain result, adding nothing
 * to UseCaseWithParams.
 */
package fr.galrotec.domain.tickets.usecases.local;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetCurrentSourceTypeUseCase extends UseCaseWithParams<Boolean, SourceTypeDomain> {}
