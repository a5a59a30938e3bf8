/*
 * Defines the error kinds of the around-me screens as stateless singletons. Each kind maps to a
 * title string resource, a message string resource and an optional drawable resource. A caller
 * picks one INSTANCE and reads the three resource ids to draw the error view. Because each class
 * has a private constructor and equality is decided by type alone, comparing with equals or by
 * identity gives the same answer.
 */
package fr.galrotec.feature.aroundme.ui.model;

import androidx.compose.runtime.Stable;
import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.feature.aroundme.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for one error kind: getTitle and getMessage return string resource ids, and getImage
 * returns a drawable resource id or null, as its annotation allows.
 */
@Stable
public interface AroundMeErrorType {

    int getTitle();

    int getMessage();

    @Nullable
    Integer getImage();

    /**
     * Error for a failed service call, shown with the generic error title and description strings.
     */
    @StabilityInferred(parameters = 1)
    final class ServiceUnavailable implements AroundMeErrorType {
        public static final int $stable = 0;
        @NotNull
        public static final fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType.ServiceUnavailable INSTANCE = new fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType.ServiceUnavailable();

        private ServiceUnavailable() {
        }

        @Override
        public int getTitle() {
            return R.string.around_me_error_title_text;
        }

        @Override
        public int getMessage() {
            return R.string.around_me_error_description_text;
        }

        @Nullable
        @Override
        public Integer getImage() {
            // The three implementations all return the same magnifier drawable here, so only the
            // title and message strings tell them apart on screen.
            return R.drawable.img_magnifier;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The class holds no state, so being of the same type is enough for equality.
            if (this == o) {
                return true;
            }
            if (!(o instanceof AroundMeErrorType.ServiceUnavailable)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed hash keeps the equals and hashCode contract, because every instance of this
         * class is equal to every other.
         */
        @Override
        public int hashCode() {
            return -1864115144;
        }

        @NotNull
        @Override
        public String toString() {
            return "ServiceUnavailable";
        }
    }

    /**
     * Error for a search that found nothing, shown with the no-result title and description
     * strings.
     */
    @StabilityInferred(parameters = 1)
    final class AnyResult implements AroundMeErrorType {
        public static final int $stable = 0;
        @NotNull
        public static final fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType.AnyResult INSTANCE = new fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType.AnyResult();

        private AnyResult() {
        }

        @Override
        public int getTitle() {
            return R.string.around_me_error_title_no_result;
        }

        @Override
        public int getMessage() {
            return R.string.around_me_error_description_no_result;
        }

        @Nullable
        @Override
        public Integer getImage() {
            return R.drawable.img_magnifier;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AroundMeErrorType.AnyResult)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1878104748;
        }

        @NotNull
        @Override
        public String toString() {
            return "AnyResult";
        }
    }

    /**
     * Error for a lost connection, shown with the offline title and description strings.
     */
    @StabilityInferred(parameters = 1)
    final class Offline implements AroundMeErrorType {
        public static final int $stable = 0;
        @NotNull
        public static final fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType.Offline INSTANCE = new fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType.Offline();

        private Offline() {
        }

        @Override
        public int getTitle() {
            return R.string.around_me_error_offline_title;
        }

        @Override
        public int getMessage() {
            return R.string.around_me_error_offline_description;
        }

        @Nullable
        @Override
        public Integer getImage() {
            return R.drawable.img_magnifier;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AroundMeErrorType.Offline)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 2053840934;
        }

        @NotNull
        @Override
        public String toString() {
            return "Offline";
        }
    }
}
