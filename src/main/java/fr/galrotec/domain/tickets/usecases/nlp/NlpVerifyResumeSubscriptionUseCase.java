/*
 * Declares a no-parameter use case typed with Unit and the nested Cause type, whose four singleton
 * implementations cover nothing to resume, resume not allowed, an invalid token and any other
 * error. Each overrides equals so equality depends only on the class, returns a fixed hash so
 * equal values hash alike, and prints its bare class name.
 */
package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Use case in charge of verifying that the current subscription can be resumed.
public interface NlpVerifyResumeSubscriptionUseCase
    extends EitherUseCaseNoParams<Unit, NlpVerifyResumeSubscriptionUseCase.Cause> {
    interface Cause {
        /// Nothing valid to resume.
        final class NothingToResume implements Cause {
            @NotNull
            public static final NothingToResume INSTANCE = new NothingToResume();

            /**
             * Private constructor, so INSTANCE is the only object these Cause classes create
             * themselves.
             */
            private NothingToResume() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Any object of another class, including null and the other three causes, compares
                // unequal here.
                if (!(o instanceof NothingToResume)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A single constant suffices because equals never separates two objects of this
                // class.
                return -1045834817;
            }

            @Override
            @NotNull
            public String toString() {
                return "NothingToResume";
            }
        }

        /// The user is not allowed to resume the subscription.
        final class NotAllowedToResume implements Cause {
            @NotNull
            public static final NotAllowedToResume INSTANCE = new NotAllowedToResume();

            private NotAllowedToResume() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof NotAllowedToResume)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1865555571;
            }

            @Override
            @NotNull
            public String toString() {
                return "NotAllowedToResume";
            }
        }

        /// Identification token is invalid.
        final class TokenInvalid implements Cause {
            @NotNull
            public static final TokenInvalid INSTANCE = new TokenInvalid();

            /**
             * As its own class, TokenInvalid never equals Error, so an instanceof or equality
             * check against Error does not catch it.
             */
            private TokenInvalid() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof TokenInvalid)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 654548916;
            }

            @Override
            @NotNull
            public String toString() {
                return "TokenInvalid";
            }
        }

        /// Any error except `TokenInvalid`.
        final class Error implements Cause {
            @NotNull
            public static final Error INSTANCE = new Error();

            private Error() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Error)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -2079510318;
            }

            @Override
            @NotNull
            public String toString() {
                // Prints Error, the same text as the Error causes of the other NLP verify use
                // cases, so toString alone does not identify the source.
                return "Error";
            }
        }
    }
}
