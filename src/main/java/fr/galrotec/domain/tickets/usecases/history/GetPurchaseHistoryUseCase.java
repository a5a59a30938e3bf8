/*
 * Declares a no-parameter use case whose parent EitherUseCaseNoParams is typed with
 * ContractsHistoryDomain and the nested Errors type. Errors has three singleton implementations,
 * each reached through its INSTANCE field.
 */
package fr.galrotec.domain.tickets.usecases.history;

import fr.galrotec.domain.tickets.models.ContractsHistoryDomain;
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import org.jetbrains.annotations.NotNull;

/**
 * Use case for retrieving purchase history and contract information.
 */
public interface GetPurchaseHistoryUseCase
    extends EitherUseCaseNoParams<ContractsHistoryDomain, GetPurchaseHistoryUseCase.Errors> {

    interface Errors {
        final class TokenError implements Errors {
            @NotNull
            public static final TokenError INSTANCE = new TokenError();

            /**
             * Private so INSTANCE stays the only object, which makes the inherited identity-based
             * equals enough to tell the three cases apart.
             */
            private TokenError() {}
        }

        final class NetworkError implements Errors {
            @NotNull
            public static final NetworkError INSTANCE = new NetworkError();

            private NetworkError() {}
        }

        final class Error implements Errors {
            @NotNull
            public static final Error INSTANCE = new Error();

            private Error() {}
        }
    }
}
