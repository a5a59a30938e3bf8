package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

/**
 * Takes no parameters and hands no result back to the caller.
 */
public interface NlpRefreshIbansUseCase extends UseCaseNoResultNoParams {
    // Nothing else than these parents definitions
}
