/*
 * Declares a no-parameter use case typed with Unit and the nested ErrorType, whose two
 * implementations are singletons. Each overrides equals, hashCode and toString: equality depends
 * only on the class, hashing returns a fixed constant per class, and the printed form is the bare
 * class name.
 */
package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case for NLP subscription contract links.
 *
 * <p>This use case handles the retrieval of contract links.
 */
public interface NlpSubscriptionGetContractLinkUseCase
    extends EitherUseCaseNoParams<Unit, NlpSubscriptionGetContractLinkUseCase.ErrorType> {
    interface ErrorType {
        /** Indicates any technical failure */
        final class GenericError implements ErrorType {
            @NotNull
            public static final GenericError INSTANCE = new GenericError();

            /**
             * Private, leaving INSTANCE as the single object the class creates.
             */
            private GenericError() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Any GenericError counts as equal, including one not obtained through INSTANCE; a
                // null argument fails this instanceof test and returns false.
                if (!(o instanceof GenericError)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A constant matches the type-only equals, because all equal objects share one
                // hash.
                return 1815628226;
            }

            @Override
            @NotNull
            public String toString() {
                return "GenericError";
            }
        }

        /** Indicates a failure due to connectivity issues */
        final class NetworkError implements ErrorType {
            @NotNull
            public static final NetworkError INSTANCE = new NetworkError();

            private NetworkError() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Same type-only equality as GenericError; a GenericError passed here is unequal
                // because the instanceof check fails.
                if (!(o instanceof NetworkError)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 2058852299;
            }

            @Override
            @NotNull
            public String toString() {
                return "NetworkError";
            }
        }
    }
}
