package fr.galrotec.domain.tickets.usecases.nfc;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

/**
 * Use case responsible for closing the current NFC tag connection.
 *
 * <p>This use case is responsible for properly closing the current NFC tag connection in order to
 * release the allocated resources.
 */
public interface CloseLastNfcTagUseCase extends UseCaseNoParams<Unit> {}
