/*
 * Declares a parameterless use case whose result is either a DematInstallPriorityDomain or one of
 * four nested Error singletons. All four error classes follow one pattern: a private constructor
 * with a public INSTANCE, an equals that matches on type, a fixed hashCode and a toString that
 * returns the simple class name. As a result, the errors compare, hash and print the same way
 * whether callers check them with equals or with instanceof.
 */
package fr.galrotec.domain.tickets.usecases.eligibility;

import fr.galrotec.domain.tickets.models.DematInstallPriorityDomain;
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetDematInstallDirectionUseCase extends
        EitherUseCaseNoParams<DematInstallPriorityDomain, GetDematInstallDirectionUseCase.Error> {

    /**
     * Marker interface for the failure side. It declares no methods, so the four implementations
     * carry no data beyond their type.
     */
    interface Error {
        final public class GetInfoError implements Error {
            public static final @NotNull Error.GetInfoError
            INSTANCE = new Error.GetInfoError();
            private GetInfoError() {}

            /**
             * Any GetInfoError equals INSTANCE. Null and the other Error kinds fail the instanceof
             * test and return false.
             */
            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) return true;
                return o instanceof Error.GetInfoError;
            }

            /**
             * A constant hash stays consistent with equals, because every equal object belongs to
             * this class.
             */
            @Override
            public int hashCode() {
                return 604148174;
            }

            /**
             * Returns the bare class name, without the identity hash that the default toString
             * would append.
             */
            @Override
            public @NotNull String toString() {
                return "GetInfoError";
            }
        }

        /**
         * Same pattern as GetInfoError: a private constructor, a shared INSTANCE, type-based
         * equals and a constant hash.
         */
        final public class GetStatusAllError implements Error {
            public static final @NotNull Error.GetStatusAllError
            INSTANCE = new Error.GetStatusAllError();
            private GetStatusAllError() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) return true;
                return o instanceof Error.GetStatusAllError;
            }

            @Override
            public int hashCode() {
                return -499919963;
            }

            @Override
            public @NotNull String toString() {
                return "GetStatusAllError";
            }
        }

        /**
         * Follows the same singleton, type-based equals and constant-hash pattern as GetInfoError.
         */
        final public class AllSupportsIncompatibleError implements Error {
            public static final @NotNull Error.AllSupportsIncompatibleError
            INSTANCE = new Error.AllSupportsIncompatibleError();
            private AllSupportsIncompatibleError() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) return true;
                return o instanceof Error.AllSupportsIncompatibleError;
            }

            @Override
            public int hashCode() {
                return 1673498004;
            }

            @Override
            public @NotNull String toString() {
                return "AllSupportsIncompatibleError";
            }
        }

        /**
         * Follows the same singleton, type-based equals and constant-hash pattern as GetInfoError.
         */
        final public class SupportMissing implements Error {
            public static final @NotNull Error.SupportMissing
            INSTANCE = new Error.SupportMissing();
            private SupportMissing() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) return true;
                return o instanceof Error.SupportMissing;
            }

            @Override
            public int hashCode() {
                return -1021940063;
            }

            @Override
            public @NotNull String toString() {
                return "SupportMissing";
            }
        }
    }
}
