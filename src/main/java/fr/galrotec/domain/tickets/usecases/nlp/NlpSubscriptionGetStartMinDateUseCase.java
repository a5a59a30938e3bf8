package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.time.Instant;

/**
 * Returns the minimum start date for an NLP subscription.
 */
public interface NlpSubscriptionGetStartMinDateUseCase extends UseCaseNoParams<Instant> {
    // Nothing else than these parents definitions
}
