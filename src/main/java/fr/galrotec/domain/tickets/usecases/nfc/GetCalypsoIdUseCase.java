package fr.galrotec.domain.tickets.usecases.nfc;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

/**
 * Returns the saved Calypso identification number for the given source type.
 */
public interface GetCalypsoIdUseCase extends UseCaseWithParams<SourceTypeDomain, Long> {
    // Nothing else than these parents definitions
}
