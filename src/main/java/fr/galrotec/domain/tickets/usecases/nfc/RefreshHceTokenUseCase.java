package fr.galrotec.domain.tickets.usecases.nfc;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

/**
 * Takes no parameters and returns only Unit, so no outcome reaches the caller.
 */
public interface RefreshHceTokenUseCase extends UseCaseNoParams<Unit> {
    // Nothing else than these parents definitions
}
