/*
 * Declares a use case typed with a String parameter, Unit and the nested Cause type, whose three
 * singleton implementations separate failure, user cancellation and a pending step. Every Cause
 * class overrides equals to depend only on its class, returns a fixed hash constant and prints its
 * bare class name, so values compare and print the same however they were obtained.
 */
package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Use case in charge of extracting the results of the Iban WebView.
public interface NlpVerifyIbanReturnUrlUseCase
    extends EitherUseCaseWithParams<String, Unit, NlpVerifyIbanReturnUrlUseCase.Cause> {
    interface Cause {
        /// The verification failed.
        final class Error implements Cause {
            @NotNull
            public static final Error INSTANCE = new Error();

            /**
             * Private so callers use INSTANCE; the class-based equals below would still treat any
             * other instance as equal.
             */
            private Error() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Null and the other Cause types fail this test, and so does
                // NlpVerifyUserInfoWebviewCompleteUseCase.Cause.Error, which is a different class.
                if (!(o instanceof Error)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Fixed per class, which keeps hashCode consistent with equals since every equal
                // object is of this class.
                return 1724035139;
            }

            @Override
            @NotNull
            public String toString() {
                return "Error";
            }
        }

        /// The user cancelled the flow.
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
                return 1832392607;
            }

            @Override
            @NotNull
            public String toString() {
                // Unqualified name, so this string alone does not say which use case's Cancel it
                // is; the user info use case's Cancel prints the same.
                return "Cancel";
            }
        }

        /// Nothing to do until the next step.
        final class AwaitingNextStepDoNothing implements Cause {
            @NotNull
            public static final AwaitingNextStepDoNothing INSTANCE = new AwaitingNextStepDoNothing();

            private AwaitingNextStepDoNothing() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AwaitingNextStepDoNothing)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 98018418;
            }

            @Override
            @NotNull
            public String toString() {
                return "AwaitingNextStepDoNothing";
            }
        }
    }
}
