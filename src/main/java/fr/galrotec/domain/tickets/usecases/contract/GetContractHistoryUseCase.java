/*
 * Declares a parameterless use case typed by a ContractsHistoryDomain success and a nested Error
 * type on the failure side.
 */
package fr.galrotec.domain.tickets.usecases.contract;

import fr.galrotec.domain.tickets.models.ContractsHistoryDomain;
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import org.jetbrains.annotations.NotNull;

public interface GetContractHistoryUseCase extends EitherUseCaseNoParams<ContractsHistoryDomain, GetContractHistoryUseCase.Error> {


    /**
     * Marker interface with three singleton implementations. Each private constructor makes its
     * INSTANCE the only object of that class. None overrides equals, so callers can compare by
     * identity or check with instanceof.
     */
    interface Error {
        final class GenericError implements Error {
            // Generic error occurred.
            public static final @NotNull Error.GenericError INSTANCE = new Error.GenericError();
            private GenericError() {}
        }
        final class TokenError implements Error {
            // Token has been rejected.
            public static final @NotNull Error.TokenError INSTANCE = new Error.TokenError();
            private TokenError() {}
        }
        final class Empty implements Error {
            // No items in contract to retrieve.
            public static final @NotNull Error.Empty INSTANCE = new Error.Empty();
            private Empty() {}
        }
    }
}
