/*
 * Describes each failure a route search can show as an error screen. Every case is a stateless
 * singleton with a required title string resource, plus button text, image and message resources
 * typed as nullable Integer. Callers take one of the ten nested INSTANCE values and read the four
 * getters; a null result means that element has no resource. With no instance state, equality
 * depends only on the type, and several cases share resources and differ only in which class they
 * are.
 */
package fr.galrotec.feature.itineraries.model;

import androidx.compose.runtime.Stable;
import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.feature.itineraries.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface RouteSearchErrorType {
    /**
     * Null when the screen has no action button, as for AnyResult, OriginIsDestination,
     * OutsideBusinessZone and MissingPosition. Offline, ServiceUnavailable, InvalidResultFormat
     * and StreamError all share the common retry string.
     */
    @Nullable Integer getButtonText();

    /**
     * Drawable resource or null; only StreamError returns null here, and the magnifier image is
     * reused by five of the no-result cases.
     */
    @Nullable Integer getImage();

    /**
     * The contract permits null, but every implementation in this file returns a string resource.
     */
    @Nullable Integer getMessage();

    /**
     * Primitive, so every case must supply a title. The no-result title covers six cases, the
     * stream-error title covers three, and Offline has its own.
     */
    int getTitle();

    /**
     * No route was found with no filter in play. It shows the magnifier image and the no-result
     * message, and has no button because getButtonText returns null.
     */
    @StabilityInferred(parameters = 1)
    final class AnyResult implements RouteSearchErrorType {
        /**
         * Read by Compose as this class's stability; 0 marks it stable, which matches a class with
         * no instance fields.
         */
        public static final int $stable = 0;

        /**
         * The single instance, set in the static block below. The private constructor allows no
         * other, so callers can compare against INSTANCE.
         */
        @NotNull
        public static final AnyResult INSTANCE;

        /**
         * Returns only the class's simple name, since there is no state to include.
         */
        @NotNull
        public String toString() {
            return "AnyResult";
        }

        /**
         * A fixed constant for every instance, which stays consistent with equals treating all
         * AnyResult objects as equal.
         */
        public int hashCode() {
            return 1405311948;
        }

        /**
         * Checks only the type: with no state to compare, any AnyResult equals another, while null
         * and other types are unequal.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AnyResult)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Private so that INSTANCE remains the only AnyResult.
         */
        private AnyResult() {
        }

        @Nullable
        public Integer getButtonText() {
            return null;
        }

        @NotNull
        public Integer getImage() {
            return R.drawable.img_magnifier;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_no_result_message;
        }

        public int getTitle() {
            return R.string.route_search_error_no_result_title;
        }

        static {
            // Runs when the class is initialised, so INSTANCE is set before outside code can read
            // it.
            INSTANCE = new AnyResult();
        }
    }

    /**
     * The only case with the offline title. It pairs the shared retry button with its own image
     * and message.
     */
    @StabilityInferred(parameters = 1)
    final class Offline implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final Offline INSTANCE;

        @NotNull
        public String toString() {
            return "Offline";
        }

        public int hashCode() {
            return -2080724666;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Offline)) {
                return false;
            } else {
                return true;
            }
        }

        private Offline() {
        }

        @NotNull
        public Integer getButtonText() {
            return R.string.common_retry;
        }

        @NotNull
        public Integer getImage() {
            return R.drawable.img_next_stop_error;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_offline_message;
        }

        public int getTitle() {
            return R.string.route_search_error_offline_title;
        }

        static {
            INSTANCE = new Offline();
        }
    }

    /**
     * No result while filters are active. It offers a button text distinct from retry and shares
     * the magnifier image and the no-result title with AnyResult.
     */
    @StabilityInferred(parameters = 1)
    final class AnyResultWithFilters implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final AnyResultWithFilters INSTANCE;

        @NotNull
        public String toString() {
            return "AnyResultWithFilters";
        }

        public int hashCode() {
            return 1783854313;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AnyResultWithFilters)) {
                return false;
            } else {
                return true;
            }
        }

        private AnyResultWithFilters() {
        }

        @NotNull
        public Integer getButtonText() {
            return R.string.route_search_error_no_result_with_filters_button_text;
        }

        @NotNull
        public Integer getImage() {
            return R.drawable.img_magnifier;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_no_result_with_filters_message;
        }

        public int getTitle() {
            return R.string.route_search_error_no_result_title;
        }

        static {
            INSTANCE = new AnyResultWithFilters();
        }
    }

    /**
     * Has the same button, image and title as AnyResultWithFilters and differs only in its
     * message, so code that separates the two must use the type or getMessage.
     */
    @StabilityInferred(parameters = 1)
    final class AnyResultWithAccessibility implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final AnyResultWithAccessibility INSTANCE;

        @NotNull
        public String toString() {
            return "AnyResultWithAccessibility";
        }

        public int hashCode() {
            return 1430103996;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AnyResultWithAccessibility)) {
                return false;
            } else {
                return true;
            }
        }

        private AnyResultWithAccessibility() {
        }

        @NotNull
        public Integer getButtonText() {
            return R.string.route_search_error_no_result_with_filters_button_text;
        }

        @NotNull
        public Integer getImage() {
            return R.drawable.img_magnifier;
        }

        @Nullable
        public Integer getMessage() {
            return R.string.route_search_error_no_result_with_accessible_message;
        }

        public int getTitle() {
            return R.string.route_search_error_no_result_title;
        }

        static {
            INSTANCE = new AnyResultWithAccessibility();
        }
    }

    /**
     * A no-result case with the same-location message and no button, because getButtonText returns
     * null.
     */
    @StabilityInferred(parameters = 1)
    final class OriginIsDestination implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final OriginIsDestination INSTANCE;

        @NotNull
        public String toString() {
            return "OriginIsDestination";
        }

        public int hashCode() {
            return 1102859745;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OriginIsDestination)) {
                return false;
            } else {
                return true;
            }
        }

        private OriginIsDestination() {
        }

        @Nullable
        public Integer getButtonText() {
            return null;
        }

        @NotNull
        public Integer getImage() {
            return R.drawable.img_magnifier;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_no_result_same_location_message;
        }

        public int getTitle() {
            return R.string.route_search_error_no_result_title;
        }

        static {
            INSTANCE = new OriginIsDestination();
        }
    }

    /**
     * Like OriginIsDestination, but with the unsupported-location message; it also has no button.
     */
    @StabilityInferred(parameters = 1)
    final class OutsideBusinessZone implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final OutsideBusinessZone INSTANCE;

        @NotNull
        public String toString() {
            return "OutsideBusinessZone";
        }

        public int hashCode() {
            return 1006063796;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OutsideBusinessZone)) {
                return false;
            } else {
                return true;
            }
        }

        private OutsideBusinessZone() {
        }

        @Nullable
        public Integer getButtonText() {
            return null;
        }

        @NotNull
        public Integer getImage() {
            return R.drawable.img_magnifier;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_no_result_unsupported_location_message;
        }

        public int getTitle() {
            return R.string.route_search_error_no_result_title;
        }

        static {
            INSTANCE = new OutsideBusinessZone();
        }
    }

    /**
     * Returns the same four resources as InvalidResultFormat, so both render the same screen; only
     * the type, equals and toString tell them apart.
     */
    @StabilityInferred(parameters = 1)
    final class ServiceUnavailable implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final ServiceUnavailable INSTANCE;

        @NotNull
        public String toString() {
            return "ServiceUnavailable";
        }

        public int hashCode() {
            return 1336499992;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ServiceUnavailable)) {
                return false;
            } else {
                return true;
            }
        }

        private ServiceUnavailable() {
        }

        @NotNull
        public Integer getButtonText() {
            return R.string.common_retry;
        }

        @Nullable
        public Integer getImage() {
            return R.drawable.design_img_error_stop;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_general_error_message;
        }

        public int getTitle() {
            return R.string.route_search_error_stream_error_title;
        }

        static {
            INSTANCE = new ServiceUnavailable();
        }
    }

    /**
     * Renders like ServiceUnavailable: retry button, error-stop image, general error message and
     * stream-error title.
     */
    @StabilityInferred(parameters = 1)
    final class InvalidResultFormat implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final InvalidResultFormat INSTANCE;

        @NotNull
        public String toString() {
            return "InvalidResultFormat";
        }

        public int hashCode() {
            return 1949961454;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof InvalidResultFormat)) {
                return false;
            } else {
                return true;
            }
        }

        private InvalidResultFormat() {
        }

        @NotNull
        public Integer getButtonText() {
            return R.string.common_retry;
        }

        @Nullable
        public Integer getImage() {
            return R.drawable.design_img_error_stop;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_general_error_message;
        }

        public int getTitle() {
            return R.string.route_search_error_stream_error_title;
        }

        static {
            INSTANCE = new InvalidResultFormat();
        }
    }

    /**
     * The only case whose getImage returns null, so its screen has no picture. It keeps the retry
     * button and the stream-error title with its own message.
     */
    @StabilityInferred(parameters = 1)
    final class StreamError implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final StreamError INSTANCE;

        @NotNull
        public String toString() {
            return "StreamError";
        }

        public int hashCode() {
            return 1770550347;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StreamError)) {
                return false;
            } else {
                return true;
            }
        }

        private StreamError() {
        }

        @NotNull
        public Integer getButtonText() {
            return R.string.common_retry;
        }

        @Nullable
        public Integer getImage() {
            return null;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_stream_error_message;
        }

        public int getTitle() {
            return R.string.route_search_error_stream_error_title;
        }

        static {
            INSTANCE = new StreamError();
        }
    }

    /**
     * Reuses Offline's image, but takes the no-result title and has no button; its message is
     * specific to a missing position.
     */
    @StabilityInferred(parameters = 1)
    final class MissingPosition implements RouteSearchErrorType {
        public static final int $stable = 0;

        @NotNull
        public static final MissingPosition INSTANCE;

        @NotNull
        public String toString() {
            return "MissingPosition";
        }

        public int hashCode() {
            return 1062420754;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MissingPosition)) {
                return false;
            } else {
                return true;
            }
        }

        private MissingPosition() {
        }

        @Nullable
        public Integer getButtonText() {
            return null;
        }

        @NotNull
        public Integer getImage() {
            return R.drawable.img_next_stop_error;
        }

        @NotNull
        public Integer getMessage() {
            return R.string.route_search_error_missing_position_message;
        }

        public int getTitle() {
            return R.string.route_search_error_no_result_title;
        }

        static {
            INSTANCE = new MissingPosition();
        }
    }
}
