/*
 * Declares a parameterless use case that returns a CardContentDomain.
 */
package fr.galrotec.domain.tickets.usecases.contract;

import fr.galrotec.domain.tickets.models.CardContentDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetLocalCardContentUseCase extends UseCaseNoParams<CardContentDomain> {
}
