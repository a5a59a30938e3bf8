/*
 * Defines the closed set of error outcomes for a static point-of-interest lookup as three
 * singleton cases. Each case has a private constructor and exposes one shared INSTANCE, so callers
 * compare against or switch on that instance. equals also accepts any other object of the same
 * class. hashCode returns a fixed constant per class, so equal values always hash alike.
 */
package fr.galrotec.domain.aroundme.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AroundMePoiStaticError {

    public final static class NoResult implements AroundMePoiStaticError {

        @NotNull
        public static final NoResult INSTANCE = new NoResult();

        private NoResult() {

        }

        /**
         * The identity check is a fast path. instanceof is false for null, so equals(null) returns
         * false without a separate check.
         */
        @Override
        public boolean equals(@Nullable final Object obj) {
            return this == obj || obj instanceof NoResult;
        }

        @Override
        public int hashCode() {
            // The fixed value ignores state, which is safe because every object of this class is
            // equal to every other. Equal objects therefore share one hash, as the equals contract
            // requires.
            return -377388235;
        }

        @NotNull
        @Override
        public String toString() {
            return "NoResult";
        }

    }

    public final static class Offline implements AroundMePoiStaticError {

        @NotNull
        public static final Offline INSTANCE = new Offline();

        private Offline() {

        }

        @Override
        public boolean equals(@Nullable final Object obj) {
            return this == obj || obj instanceof Offline;
        }

        @Override
        public int hashCode() {
            return 1467620620;
        }

        @NotNull
        @Override
        public String toString() {
            return "Offline";
        }

    }

    public final static class ServiceUnavailable implements AroundMePoiStaticError {

        @NotNull
        public static final ServiceUnavailable INSTANCE = new ServiceUnavailable();

        private ServiceUnavailable() {

        }

        @Override
        public boolean equals(@Nullable final Object obj) {
            return this == obj || obj instanceof ServiceUnavailable;
        }

        @Override
        public int hashCode() {
            return 1736045458;
        }

        @NotNull
        @Override
        public String toString() {
            return "ServiceUnavailable";
        }

    }

}
