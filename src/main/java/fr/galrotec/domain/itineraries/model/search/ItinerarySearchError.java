/*
 * Defines ten error values for an itinerary search, each a final nested class holding exactly one
 * shared object in INSTANCE. None of them carries data, so a caller tells them apart only by type
 * or by comparing with INSTANCE. Each class fixes its own toString, hashCode and equals, so the
 * values act as constants that print by simple name and can be set elements or map keys.
 */
package fr.galrotec.domain.itineraries.model.search;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares no methods and is not sealed, so besides the nested classes any other class may
 * implement it.
 */
public interface ItinerarySearchError {

    /**
     * The private constructor and final modifier leave INSTANCE as the only object of this type,
     * so equality by type and by reference agree; the nine classes below repeat this pattern.
     */
    public static final class MissingPosition implements ItinerarySearchError {

        /**
         * Created once, when the class is first initialised on first access to this field.
         */
        @NotNull
        public static final MissingPosition INSTANCE = new MissingPosition();

        private MissingPosition() {
        }

        @NotNull
        public String toString() {
            // Returns the bare simple name with no package or hash suffix, so logging INSTANCE
            // prints MissingPosition.
            return "MissingPosition";
        }

        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, since every equal object is
            // this one instance and shares the value.
            return -1518321978;
        }

        public boolean equals(@Nullable Object obj) {
            // Reference check short-circuits the usual case where obj is INSTANCE.
            if (this == obj) {
                return true;
            } else {
                // Equivalent to obj instanceof MissingPosition: null or any other
                // ItinerarySearchError case gives false.
                return !(obj instanceof MissingPosition) ? false : true;
            }
        }
    }

    /**
     * Same single-instance pattern; toString yields ServiceUnavailable and equals matches only
     * this type.
     */
    public static final class ServiceUnavailable implements ItinerarySearchError {

        @NotNull
        public static final ServiceUnavailable INSTANCE = new ServiceUnavailable();

        private ServiceUnavailable() {
        }

        @NotNull
        public String toString() {
            return "ServiceUnavailable";
        }

        public int hashCode() {
            return -1655630620;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof ServiceUnavailable) ? false : true;
            }
        }
    }

    /**
     * Same pattern; equals is false against AnyResultWithFilters or AnyResultWithAccessibility,
     * since all three are separate final classes.
     */
    public static final class AnyResult implements ItinerarySearchError {

        @NotNull
        public static final AnyResult INSTANCE = new AnyResult();

        private AnyResult() {
        }

        @NotNull
        public String toString() {
            return "AnyResult";
        }

        public int hashCode() {
            return 673034368;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof AnyResult) ? false : true;
            }
        }
    }

    /**
     * Same pattern; a distinct class from AnyResult, so the two never compare equal.
     */
    public static final class AnyResultWithFilters implements ItinerarySearchError {

        @NotNull
        public static final AnyResultWithFilters INSTANCE = new AnyResultWithFilters();

        private AnyResultWithFilters() {
        }

        @NotNull
        public String toString() {
            return "AnyResultWithFilters";
        }

        public int hashCode() {
            return -320542795;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof AnyResultWithFilters) ? false : true;
            }
        }
    }

    /**
     * Same pattern; printed as AnyResultWithAccessibility and equal only to its own instance.
     */
    public static final class AnyResultWithAccessibility implements ItinerarySearchError {

        @NotNull
        public static final AnyResultWithAccessibility INSTANCE = new AnyResultWithAccessibility();

        private AnyResultWithAccessibility() {
        }

        @NotNull
        public String toString() {
            return "AnyResultWithAccessibility";
        }

        public int hashCode() {
            return -1796681336;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof AnyResultWithAccessibility) ? false : true;
            }
        }
    }

    /**
     * Same single-instance pattern, with its own fixed hash and name.
     */
    public static final class OutsideBusinessZone implements ItinerarySearchError {

        @NotNull
        public static final OutsideBusinessZone INSTANCE = new OutsideBusinessZone();

        private OutsideBusinessZone() {
        }

        @NotNull
        public String toString() {
            return "OutsideBusinessZone";
        }

        public int hashCode() {
            return -1555671960;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof OutsideBusinessZone) ? false : true;
            }
        }
    }

    /**
     * Same single-instance pattern, with its own fixed hash and name.
     */
    public static final class OriginIsDestination implements ItinerarySearchError {

        @NotNull
        public static final OriginIsDestination INSTANCE = new OriginIsDestination();

        private OriginIsDestination() {
        }

        @NotNull
        public String toString() {
            return "OriginIsDestination";
        }

        public int hashCode() {
            return -1458876011;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof OriginIsDestination) ? false : true;
            }
        }
    }

    /**
     * Same single-instance pattern, with its own fixed hash and name.
     */
    public static final class StreamError implements ItinerarySearchError {

        @NotNull
        public static final StreamError INSTANCE = new StreamError();

        private StreamError() {
        }

        @NotNull
        public String toString() {
            return "StreamError";
        }

        public int hashCode() {
            return -1868534785;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof StreamError) ? false : true;
            }
        }
    }

    /**
     * Same single-instance pattern, with its own fixed hash and name.
     */
    public static final class Offline implements ItinerarySearchError {

        @NotNull
        public static final Offline INSTANCE = new Offline();

        private Offline() {
        }

        @NotNull
        public String toString() {
            return "Offline";
        }

        public int hashCode() {
            return 1015716602;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof Offline) ? false : true;
            }
        }
    }

    /**
     * Last of the ten cases; same single-instance pattern, printed as InvalidResultFormat.
     */
    public static final class InvalidResultFormat implements ItinerarySearchError {

        @NotNull
        public static final InvalidResultFormat INSTANCE = new InvalidResultFormat();

        private InvalidResultFormat() {
        }

        @NotNull
        public String toString() {
            return "InvalidResultFormat";
        }

        public int hashCode() {
            return -611774302;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else {
                return !(obj instanceof InvalidResultFormat) ? false : true;
            }
        }
    }
}
