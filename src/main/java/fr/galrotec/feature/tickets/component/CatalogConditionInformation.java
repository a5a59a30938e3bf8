/*
 * Defines a closed set of six catalog condition variants under one interface, so callers can pass
 * and compare a condition without carrying any data. Each variant has a private constructor and a
 * public INSTANCE field, so that INSTANCE is the only object created from inside its class. Two
 * objects are equal when they have the same class. Each hashCode returns a fixed constant of its
 * own, and toString returns the bare class name. The preview provider in this package passes all
 * six singletons to its superclass.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CatalogConditionInformation {

    /**
     * First variant; the five below repeat its exact shape, so a change to equality, hashing or
     * the stability flag here should be mirrored in each of them.
     */
    @StabilityInferred(parameters = 1)
    final class OnDematProductReducedPrice implements CatalogConditionInformation {

        /**
         * Stability flag read by Compose; 0 marks the class as stable, which holds because the
         * class has no instance fields.
         */
        public static final int $stable = 0;
        /**
         * Sole instance to pass around, since the constructor below is private.
         */
        @NotNull
        public static final CatalogConditionInformation.OnDematProductReducedPrice INSTANCE = new CatalogConditionInformation.OnDematProductReducedPrice();

        private OnDematProductReducedPrice() {
        }

        /**
         * True for any object of this exact class and false for every other object, including
         * null, because instanceof is false for null.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CatalogConditionInformation.OnDematProductReducedPrice)) return false;
            return true;
        }

        /**
         * The value is constant, so all equal objects share one hash, as the equals contract
         * requires; each of the six variants returns a different constant.
         */
        @Override
        public int hashCode() {
            return -1492957172;
        }

        /**
         * Returns only the class name, as there is no state to show.
         */
        @Override
        @NotNull
        public String toString() {
            return "OnDematProductReducedPrice";
        }
    }

    /**
     * Same singleton shape as the first variant; only the class name, the hash constant and the
     * toString text differ.
     */
    @StabilityInferred(parameters = 1)
    final class OnDematProductNotCompatibleMustBoughtOnPass implements CatalogConditionInformation {

        public static final int $stable = 0;
        @NotNull
        public static final CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass INSTANCE = new CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass();

        private OnDematProductNotCompatibleMustBoughtOnPass() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 409665130;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnDematProductNotCompatibleMustBoughtOnPass";
        }
    }

    /**
     * Same singleton shape; equality is by class, so comparing against INSTANCE with equals or
     * with == gives the same answer.
     */
    @StabilityInferred(parameters = 1)
    final class OnDematNavigoUnavailableLearnMore implements CatalogConditionInformation {

        public static final int $stable = 0;
        @NotNull
        public static final CatalogConditionInformation.OnDematNavigoUnavailableLearnMore INSTANCE = new CatalogConditionInformation.OnDematNavigoUnavailableLearnMore();

        private OnDematNavigoUnavailableLearnMore() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CatalogConditionInformation.OnDematNavigoUnavailableLearnMore)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1584918555;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnDematNavigoUnavailableLearnMore";
        }
    }

    /**
     * Same singleton shape as the variants above.
     */
    @StabilityInferred(parameters = 1)
    final class OnDematParisVisitDetected implements CatalogConditionInformation {

        public static final int $stable = 0;
        @NotNull
        public static final CatalogConditionInformation.OnDematParisVisitDetected INSTANCE = new CatalogConditionInformation.OnDematParisVisitDetected();

        private OnDematParisVisitDetected() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CatalogConditionInformation.OnDematParisVisitDetected)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -47340144;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnDematParisVisitDetected";
        }
    }

    /**
     * Same singleton shape; note that the spelling of this name differs from the demat variant
     * above, so the two must not be confused when matching by class.
     */
    @StabilityInferred(parameters = 1)
    final class OnPassParisVisiteDetected implements CatalogConditionInformation {

        public static final int $stable = 0;
        @NotNull
        public static final CatalogConditionInformation.OnPassParisVisiteDetected INSTANCE = new CatalogConditionInformation.OnPassParisVisiteDetected();

        private OnPassParisVisiteDetected() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CatalogConditionInformation.OnPassParisVisiteDetected)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1821676677;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnPassParisVisiteDetected";
        }
    }

    /**
     * Last declared variant, with the same singleton shape.
     */
    @StabilityInferred(parameters = 1)
    final class OnPassOtherThanParisVisiteDetected implements CatalogConditionInformation {

        public static final int $stable = 0;
        @NotNull
        public static final CatalogConditionInformation.OnPassOtherThanParisVisiteDetected INSTANCE = new CatalogConditionInformation.OnPassOtherThanParisVisiteDetected();

        private OnPassOtherThanParisVisiteDetected() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CatalogConditionInformation.OnPassOtherThanParisVisiteDetected)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -327064648;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnPassOtherThanParisVisiteDetected";
        }
    }
}
