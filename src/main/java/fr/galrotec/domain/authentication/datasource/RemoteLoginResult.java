package fr.galrotec.domain.authentication.datasource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A closed set of two singleton outcomes. Private constructors keep each INSTANCE the only value
 * of its class, so a reference comparison is enough.
 */
public interface RemoteLoginResult {
    final class Success implements fr.galrotec.domain.authentication.datasource.RemoteLoginResult {
        @NotNull
        public static final RemoteLoginResult.Success INSTANCE = new RemoteLoginResult.Success();

        private Success() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RemoteLoginResult.Success)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals, since every Success equals every other.
            // It differs from the constant used by Error.
            return -1384544202;
        }

        @Override
        @NotNull
        public String toString() {
            return "Success";
        }
    }

    final class Error implements fr.galrotec.domain.authentication.datasource.RemoteLoginResult {
        @NotNull
        public static final RemoteLoginResult.Error INSTANCE = new RemoteLoginResult.Error();

        private Error() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RemoteLoginResult.Error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1263766267;
        }

        @Override
        @NotNull
        public String toString() {
            return "Error";
        }
    }
}
