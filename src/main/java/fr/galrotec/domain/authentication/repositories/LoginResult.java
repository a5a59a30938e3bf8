package fr.galrotec.domain.authentication.repositories;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Same shape as RemoteLoginResult but a distinct type, so one cannot be passed where the other is
 * expected.
 */
public interface LoginResult {
    final class Success implements fr.galrotec.domain.authentication.repositories.LoginResult {
        @NotNull
        public static final LoginResult.Success INSTANCE = new LoginResult.Success();

        private Success() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginResult.Success)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1485108799;
        }

        @Override
        @NotNull
        public String toString() {
            return "Success";
        }
    }

    final class Error implements fr.galrotec.domain.authentication.repositories.LoginResult {
        @NotNull
        public static final LoginResult.Error INSTANCE = new LoginResult.Error();

        private Error() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginResult.Error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash keeps equals and hashCode consistent: all Error values are equal.
            // Success uses a different constant.
            return -1387993276;
        }

        @Override
        @NotNull
        public String toString() {
            return "Error";
        }
    }
}
