/*
 * Declares a parameterless use case that produces a TicketsSaveContractsDomain without any input
 * from the caller.
 */
package fr.galrotec.domain.tickets.usecases.backup;

import fr.galrotec.domain.tickets.models.TicketsSaveContractsDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetContractsToSaveUseCase extends UseCaseNoParams<TicketsSaveContractsDomain> {
}
