package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/** Use case for checking whether an NLP subscription is ongoing. */
public interface IsOnGoingNlpSubscriptionUseCase extends UseCaseNoParams<NlpCurrentUserContractDomain> {
    // Nothing else than these parents definitions
}
