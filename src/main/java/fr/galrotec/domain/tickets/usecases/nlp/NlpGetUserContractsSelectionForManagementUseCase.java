/*
 * Declares a no-parameter use case returning a list of NlpUserContractDomain or a subtype, with
 * nothing added to UseCaseNoParams.
 */
package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface NlpGetUserContractsSelectionForManagementUseCase
    extends UseCaseNoParams<List<? extends NlpUserContractDomain>> {
    // Nothing else than these parents definitions
}
