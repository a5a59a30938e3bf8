/*
 * Declares a no-parameter use case that yields TicketsPartnersInfoDomain and adds nothing to its
 * parent UseCaseNoParams.
 */
package fr.galrotec.domain.tickets.usecases.info;

import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetTicketsPartnersInfoUseCase extends UseCaseNoParams<TicketsPartnersInfoDomain> {
    // Nothing else than these parents definitions
}
