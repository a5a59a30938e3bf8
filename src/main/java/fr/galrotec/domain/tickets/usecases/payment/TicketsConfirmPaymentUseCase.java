/*
 * Declares the confirm-payment use case as an EitherUseCaseNoParams whose result type is
 * TicketsPostConfirmPaymentInfoDomain and whose error type is the nested Error interface. The five
 * nested error classes follow one pattern: a private constructor, a public INSTANCE singleton, an
 * equals that accepts any object of the same class, a constant hash code and a toString that gives
 * the simple class name. These error types are distinct from the like-named ones in the
 * cancel-payment use case.
 */
package fr.galrotec.domain.tickets.usecases.payment;

import fr.galrotec.domain.tickets.usecases.payment.model.TicketsPostConfirmPaymentInfoDomain;
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface of tickets confirm payment use case
 */
public interface TicketsConfirmPaymentUseCase
        extends EitherUseCaseNoParams<TicketsPostConfirmPaymentInfoDomain, TicketsConfirmPaymentUseCase.Error> {

    /**
     * Because Error is a non-sealed interface, the compiler cannot treat these five classes as
     * exhaustive, so a switch over an Error value needs a default branch.
     */
    interface Error {

        /**
         * Token is invalidated
         */
        final class TokenInvalidated implements Error {
            /**
             * INSTANCE is created during class initialization, and because the constructor is
             * private it is the only value of this type the code creates.
             */
            @NotNull
            public static final Error.TokenInvalidated INSTANCE = new Error.TokenInvalidated();

            private TokenInvalidated() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // The instanceof check names this nested class, so a TokenInvalidated from the
                // cancel-payment Error never equals this one, even though both print the same
                // text.
                if (!(o instanceof Error.TokenInvalidated)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // The constant agrees with equals because every instance of this class is equal to
                // every other.
                return 35944435;
            }

            @Override
            @NotNull
            public String toString() {
                return "TokenInvalidated";
            }
        }

        /**
         * User should redo the operation
         */
        final class ReDoOperation implements Error {
            @NotNull
            public static final Error.ReDoOperation INSTANCE = new Error.ReDoOperation();

            private ReDoOperation() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Error.ReDoOperation)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -462908762;
            }

            @Override
            @NotNull
            public String toString() {
                return "ReDoOperation";
            }
        }

        /**
         * Network error
         */
        final class Network implements Error {
            /**
             * Network shares the singleton pattern of its siblings; only the class, its hash
             * constant and its toString text differ.
             */
            @NotNull
            public static final Error.Network INSTANCE = new Error.Network();

            private Network() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Error.Network)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1211523669;
            }

            @Override
            @NotNull
            public String toString() {
                return "Network";
            }
        }

        /**
         * Confirmation max retries reached
         */
        final class MaxRetriesReached implements Error {
            @NotNull
            public static final Error.MaxRetriesReached INSTANCE = new Error.MaxRetriesReached();

            private MaxRetriesReached() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Null fails this instanceof test, so equals returns false for it instead of
                // throwing.
                if (!(o instanceof Error.MaxRetriesReached)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1044044051;
            }

            @Override
            @NotNull
            public String toString() {
                return "MaxRetriesReached";
            }
        }

        /**
         * Generic error
         */
        final class Generic implements Error {
            @NotNull
            public static final Error.Generic INSTANCE = new Error.Generic();

            private Generic() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Error.Generic)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1159810388;
            }

            @Override
            @NotNull
            public String toString() {
                // toString returns the bare class name without the enclosing interface, so log
                // text alone does not tell apart the Generic errors of the two payment use cases.
                return "Generic";
            }
        }
    }

}
