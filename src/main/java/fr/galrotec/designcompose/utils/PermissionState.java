package fr.galrotec.designcompose.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Closed set of three permission outcomes, each a singleton. Compare them with equals or
 * instanceof.
 */
public interface PermissionState {

    @StabilityInferred(parameters = 1)
    public static final class Denied implements PermissionState {
        public static final int $stable = 0;
        @NotNull
        public static final Denied INSTANCE = new Denied();

        private Denied() {
        }

        /**
         * Equality is by type, not identity, so any Denied equals INSTANCE.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Denied)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant, because every Denied is equal and must hash the same.
            return -1107405508;
        }

        @Override
        @NotNull
        public String toString() {
            return "Denied";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Rationale implements PermissionState {
        public static final int $stable = 0;
        @NotNull
        public static final Rationale INSTANCE = new Rationale();

        private Rationale() {
        }

        /**
         * Equality is by type, as for Denied.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Rationale)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant, so that every Rationale hashes the same.
            return 2050130870;
        }

        @Override
        @NotNull
        public String toString() {
            return "Rationale";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Granted implements PermissionState {
        public static final int $stable = 0;
        @NotNull
        public static final Granted INSTANCE = new Granted();

        private Granted() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Granted)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant, so that every Granted hashes the same.
            return -1241951942;
        }

        @Override
        @NotNull
        public String toString() {
            return "Granted";
        }
    }
}
