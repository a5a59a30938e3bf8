package fr.galrotec.designcompose.view.button.models;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is a closed set of button styles, each a stateless singleton. Compare styles with equals or
 * instanceof. Equality is by class only, so any two objects of one style are equal.
 */
public interface RssButtonStyleUiModel {

    @StabilityInferred(parameters = 1)
    public static final class Primary implements RssButtonStyleUiModel {
        public static final int $stable = 0;

        @NotNull
        public static final Primary INSTANCE = new Primary();

        /**
         * Any object of this class equals INSTANCE. The identity check is only a shortcut before
         * the type test.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Primary)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed hash keeps the equals and hashCode contract, because all equal objects return
         * the same number. Changing it is safe only if every style keeps a constant value.
         */
        @Override
        public int hashCode() {
            return 2009079075;
        }

        /**
         * Returns the bare style name, with no enclosing type or fields.
         */
        @Override
        @NotNull
        public String toString() {
            return "Primary";
        }

        private Primary() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PrimaryIdfm implements RssButtonStyleUiModel {
        public static final int $stable = 0;

        @NotNull
        public static final PrimaryIdfm INSTANCE = new PrimaryIdfm();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrimaryIdfm)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 846825189;
        }

        @Override
        @NotNull
        public String toString() {
            return "PrimaryIdfm";
        }

        private PrimaryIdfm() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Secondary implements RssButtonStyleUiModel {
        public static final int $stable = 0;

        @NotNull
        public static final Secondary INSTANCE = new Secondary();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Secondary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -985645995;
        }

        @Override
        @NotNull
        public String toString() {
            return "Secondary";
        }

        private Secondary() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SecondaryOnPrimary implements RssButtonStyleUiModel {
        public static final int $stable = 0;

        @NotNull
        public static final SecondaryOnPrimary INSTANCE = new SecondaryOnPrimary();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SecondaryOnPrimary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 704315982;
        }

        @Override
        @NotNull
        public String toString() {
            return "SecondaryOnPrimary";
        }

        private SecondaryOnPrimary() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Tertiary implements RssButtonStyleUiModel {
        public static final int $stable = 0;

        @NotNull
        public static final Tertiary INSTANCE = new Tertiary();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Tertiary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 2144918865;
        }

        @Override
        @NotNull
        public String toString() {
            return "Tertiary";
        }

        private Tertiary() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class TertiaryIdfm implements RssButtonStyleUiModel {
        public static final int $stable = 0;

        @NotNull
        public static final TertiaryIdfm INSTANCE = new TertiaryIdfm();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TertiaryIdfm)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 45776915;
        }

        @Override
        @NotNull
        public String toString() {
            return "TertiaryIdfm";
        }

        private TertiaryIdfm() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class TertiaryOnPrimary implements RssButtonStyleUiModel {
        /**
         * $stable stays 0 here as in every other style, because these objects hold no fields.
         */
        public static final int $stable = 0;

        @NotNull
        public static final TertiaryOnPrimary INSTANCE = new TertiaryOnPrimary();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TertiaryOnPrimary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 962706642;
        }

        @Override
        @NotNull
        public String toString() {
            return "TertiaryOnPrimary";
        }

        private TertiaryOnPrimary() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PrimaryOnPrimary implements RssButtonStyleUiModel {
        public static final int $stable = 0;

        @NotNull
        public static final PrimaryOnPrimary INSTANCE = new PrimaryOnPrimary();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrimaryOnPrimary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1401935552;
        }

        @Override
        @NotNull
        public String toString() {
            return "PrimaryOnPrimary";
        }

        private PrimaryOnPrimary() {
        }
    }
}
