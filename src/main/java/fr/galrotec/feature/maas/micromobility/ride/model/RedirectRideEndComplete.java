/*
 * Closed set of two singleton outcomes that a ride end can redirect to: a mandatory end-of-ride
 * picture or the ride summary. Each variant has a private constructor and exposes one INSTANCE, so
 * callers can tell them apart by type check or identity.
 */
package fr.galrotec.feature.maas.micromobility.ride.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface RedirectRideEndComplete {
    @StabilityInferred(parameters = 1)
    public static final class RedirectToEndRidePictureMandatory implements RedirectRideEndComplete {
        /**
         * Zero marks the class as stable for Compose, which fits a class with no instance fields.
         */
        public static final int $stable = 0;
        @NotNull
        public static final RedirectRideEndComplete.RedirectToEndRidePictureMandatory INSTANCE = new RedirectRideEndComplete.RedirectToEndRidePictureMandatory();

        private RedirectToEndRidePictureMandatory() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class RedirectToEndRideSummary implements RedirectRideEndComplete {
        public static final int $stable = 0;
        @NotNull
        public static final RedirectRideEndComplete.RedirectToEndRideSummary INSTANCE = new RedirectRideEndComplete.RedirectToEndRideSummary();

        private RedirectToEndRideSummary() {
        }
    }
}
