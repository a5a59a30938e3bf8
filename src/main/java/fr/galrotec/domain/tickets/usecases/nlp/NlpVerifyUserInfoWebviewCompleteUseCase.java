/*
 * Declares a use case typed with a String parameter, Unit and the nested Cause type, whose three
 * singleton values stand for failure, cancellation and a pending step. It mirrors
 * NlpVerifyIbanReturnUrlUseCase.Cause in names and printed forms, yet its classes are distinct
 * types, so a value from one never equals a case of the other. Each class overrides equals to
 * depend only on its class, uses a fixed hash and prints its bare name.
 */
package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case for verifying completion of NLP subscription step through WebView.
 *
 * <p>Validates whether a user has completed a specific subscription step and
 * returns appropriate feedback based on the result.
 *
 * @see EitherUseCaseWithParams
 */
public interface NlpVerifyUserInfoWebviewCompleteUseCase
    extends EitherUseCaseWithParams<String, Unit, NlpVerifyUserInfoWebviewCompleteUseCase.Cause> {
    interface Cause {
        /** The verification failed */
        final class Error implements Cause {
            @NotNull
            public static final Error INSTANCE = new Error();

            /**
             * Private so INSTANCE is the only object created in this class.
             */
            private Error() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Null and any other class, including the same-named Error of
                // NlpVerifyIbanReturnUrlUseCase, return false.
                if (!(o instanceof Error)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Fixed constant, consistent with equals because all equal objects are of this one
                // class.
                return 651301379;
            }

            @Override
            @NotNull
            public String toString() {
                return "Error";
            }
        }

        /** User cancelled the flow */
        final class Cancel implements Cause {
            @NotNull
            public static final Cancel INSTANCE = new Cancel();

            private Cancel() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Cancel)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1357582881;
            }

            @Override
            @NotNull
            public String toString() {
                return "Cancel";
            }
        }

        /** Nothing to do until the next step */
        final class AwaitingNextStepDoNothing implements Cause {
            @NotNull
            public static final AwaitingNextStepDoNothing INSTANCE = new AwaitingNextStepDoNothing();

            private AwaitingNextStepDoNothing() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Same class-only test as the other causes, so two AwaitingNextStepDoNothing
                // objects are always equal.
                if (!(o instanceof AwaitingNextStepDoNothing)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1876646350;
            }

            @Override
            @NotNull
            public String toString() {
                // Same string as the Iban use case's cause, so printed output needs context to
                // tell them apart.
                return "AwaitingNextStepDoNothing";
            }
        }
    }
}
