package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/**
 * Returns the URL as a plain String, with no error channel.
 */
public interface NlpGetUserInfoUrlUseCase extends UseCaseNoParams<String> {
    // Nothing else than these parents definitions
}
