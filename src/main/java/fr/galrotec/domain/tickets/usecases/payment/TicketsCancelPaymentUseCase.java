/*
 * Declares the cancel-payment use case as an EitherUseCaseNoParams whose result type is Unit and
 * whose error type is the nested Error interface. Each nested error class is a singleton reached
 * through its INSTANCE field. Equality is decided by class, the hash code is a fixed constant, and
 * toString returns the class's simple name, so callers can compare errors either with equals or by
 * reference.
 */
package fr.galrotec.domain.tickets.usecases.payment;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface of tickets cancel payment use case
 */
public interface TicketsCancelPaymentUseCase extends EitherUseCaseNoParams<Unit, TicketsCancelPaymentUseCase.Error> {

    /**
     * Error is a plain, non-sealed interface, so the compiler cannot treat the three classes
     * declared here as exhaustive, and a switch over an Error value needs a default branch.
     */
    interface Error {

        /**
         * Token is invalidated
         */
        final class TokenInvalidated implements Error {
            @NotNull
            public static final Error.TokenInvalidated INSTANCE = new Error.TokenInvalidated();

            /**
             * The private constructor leaves INSTANCE as the only instance this code creates,
             * which is why comparing by reference works.
             */
            private TokenInvalidated() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Null and objects of any other class fail this instanceof test and get false,
                // while any two TokenInvalidated objects compare equal.
                if (!(o instanceof Error.TokenInvalidated)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed constant keeps hashCode consistent with equals, since all instances of
                // this class compare equal.
                return 627498873;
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
                return 1061996768;
            }

            @Override
            @NotNull
            public String toString() {
                return "ReDoOperation";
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
                return -737069298;
            }

            @Override
            @NotNull
            public String toString() {
                return "Generic";
            }
        }
    }

}
