package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType;
import fr.galrotec.domain.tickets.models.nlp.StepStatus;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.Map;

/**
 * Use case that returns the status of the current NLP subscription process.
 *
 * <p>It provides a map of each step of the subscription process and its current status.
 */
public interface GetNlpSubscriptionStepperUseCase
    extends UseCaseNoParams<Map<NlpSubscriptionStepType, ? extends StepStatus>> {
    // Nothing else than these parents definitions
}
