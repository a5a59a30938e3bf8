package com.garlano.designsystemmodels.atoms.button;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each style is a stateless singleton with a private constructor, so comparing with == or equals()
 * gives the same result. Add a new style as another final class that implements this interface.
 */
public interface ButtonStyleUiModel {
    final class Primary implements ButtonStyleUiModel {
        @NotNull
        public static final Primary INSTANCE = new Primary();

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Primary counts as equal. Only INSTANCE can exist, so this reduces to identity.
            return !(obj instanceof Primary) ? false : true;
        }

        public int hashCode() {
            // A fixed hash keeps the equals/hashCode contract, because all Primary values are
            // equal. It must not change at runtime, or hash-based collections would lose the
            // entry.
            return -549151095;
        }

        @NotNull
        public String toString() {
            // Returns the bare style name, the same text a switch or log would show for this
            // style.
            return "Primary";
        }

        private Primary() {
        }
    }

    final class Secondary implements ButtonStyleUiModel {
        @NotNull
        public static final Secondary INSTANCE = new Secondary();

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Secondary) ? false : true;
        }

        public int hashCode() {
            return 1571421243;
        }

        @NotNull
        public String toString() {
            return "Secondary";
        }

        private Secondary() {
        }
    }

    final class Tertiary implements ButtonStyleUiModel {
        @NotNull
        public static final Tertiary INSTANCE = new Tertiary();

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Tertiary) ? false : true;
        }

        public int hashCode() {
            return 149194923;
        }

        @NotNull
        public String toString() {
            return "Tertiary";
        }

        private Tertiary() {
        }
    }

    final class Negative implements ButtonStyleUiModel {
        @NotNull
        public static final Negative INSTANCE = new Negative();

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Negative) ? false : true;
        }

        public int hashCode() {
            return -2049864562;
        }

        @NotNull
        public String toString() {
            return "Negative";
        }

        private Negative() {
        }
    }

    final class Action implements ButtonStyleUiModel {
        @NotNull
        public static final Action INSTANCE = new Action();

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Action) ? false : true;
        }

        public int hashCode() {
            return -1153417009;
        }

        @NotNull
        public String toString() {
            return "Action";
        }

        private Action() {
        }
    }
}
