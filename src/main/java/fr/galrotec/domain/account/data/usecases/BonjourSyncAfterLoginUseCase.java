/*
 * Declares a parameterless use case whose either-style result is Unit on success or an Error.
 * Error is a nested interface whose only case here is RegisterDevice, a singleton with value-style
 * equals, hashCode and toString.
 */
package fr.galrotec.domain.account.data.usecases;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BonjourSyncAfterLoginUseCase extends EitherUseCaseNoParams<Unit, BonjourSyncAfterLoginUseCase.Error> {

    interface Error {
        final class RegisterDevice implements Error {
            @NotNull
            public static final Error.RegisterDevice INSTANCE = new Error.RegisterDevice();

            private RegisterDevice() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                }
                // Any other RegisterDevice counts as equal, so equality does not depend on
                // identity.
                if (!(o instanceof Error.RegisterDevice)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed hash, consistent with equals treating every RegisterDevice as equal.
                return 484899366;
            }

            @Override
            @NotNull
            public String toString() {
                return "RegisterDevice";
            }
        }
    }
}
