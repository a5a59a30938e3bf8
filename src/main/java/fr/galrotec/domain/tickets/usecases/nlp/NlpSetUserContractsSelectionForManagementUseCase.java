package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

/** Use case to set user contracts selection for management */
public interface NlpSetUserContractsSelectionForManagementUseCase
    extends UseCaseWithParams<NlpUserContractDomain, Unit> {
    // Nothing else than these parents definitions
}
