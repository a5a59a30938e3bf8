/*
 * Defines the plans feature's navigation destinations as three singleton route types. Each can be
 * serialized with kotlinx.serialization, so a route can be encoded and later decoded. Every nested
 * class has a private constructor and a public INSTANCE, and its equals, hashCode and toString
 * treat any instance of that class as the same route. serializer() reads a cached Lazy that wraps
 * an ObjectSerializer around INSTANCE, so decoding yields that same object.
 */
package fr.galrotec.feature.plans.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Common supertype for the routes. It declares no members and only marks which objects are plans
 * destinations.
 */
public abstract interface RouteScreen {
    
    @Serializable
    @StabilityInferred(parameters = 0)
    public static final class HomePlans implements RouteScreen {
        @NotNull
        public static final RouteScreen.HomePlans INSTANCE = new RouteScreen.HomePlans();
        /**
         * PUBLICATION mode lets several threads run createSerializer at the same time but keeps
         * only the first result. That is harmless here because every result wraps the same
         * INSTANCE.
         */
        private static final Lazy<KSerializer<Object>> $cachedSerializer$delegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
        /**
         * Fixed stability value used by Compose together with the StabilityInferred annotation.
         */
        public static final int $stable = 8;
        
        private HomePlans() {
            super();
        }
        
        private static KSerializer createSerializer() {
            // The serial name is the fully qualified route name. Renaming or moving the class
            // changes the encoded form, and routes encoded under the old name then fail to decode.
            return new ObjectSerializer<>("fr.galrotec.feature.plans.navigation.RouteScreen.HomePlans", INSTANCE,
                    new Annotation[0]);
        }
        
        private KSerializer getCachedSerializer() {
            return $cachedSerializer$delegate.getValue();
        }
        
        /**
         * Any instance of this class counts as equal, so the identity check is only a shortcut.
         * Because the constructor is private, in practice INSTANCE is the only object this
         * matches.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RouteScreen.HomePlans)) {
                return false;
            }
            return true;
        }
        
        /**
         * A fixed hash keeps hashCode consistent with equals, since all instances of this route
         * are equal.
         */
        @Override
        public int hashCode() {
            return 363758098;
        }
        
        @Override
        @NotNull
        public String toString() {
            return "HomePlans";
        }
        
        /**
         * Returns the cached serializer, typed for this route. The cast from the Lazy's
         * Object-typed serializer is unchecked.
         */
        @NotNull
        public final KSerializer<RouteScreen.HomePlans> serializer() {
            return getCachedSerializer();
        }
    }
    
    @Serializable
    @StabilityInferred(parameters = 0)
    public static final class PlanDetails implements RouteScreen {
        @NotNull
        public static final RouteScreen.PlanDetails INSTANCE = new RouteScreen.PlanDetails();
        private static final Lazy<KSerializer<Object>> $cachedSerializer$delegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
        public static final int $stable = 8;
        
        private PlanDetails() {
            super();
        }
        
        private static KSerializer createSerializer() {
            return new ObjectSerializer<>("fr.galrotec.feature.plans.navigation.RouteScreen.PlanDetails", INSTANCE,
                    new Annotation[0]);
        }
        
        private KSerializer getCachedSerializer() {
            return $cachedSerializer$delegate.getValue();
        }
        
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RouteScreen.PlanDetails)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            return 1549660768;
        }
        
        @Override
        @NotNull
        public String toString() {
            return "PlanDetails";
        }
        
        @NotNull
        public final KSerializer<RouteScreen.PlanDetails> serializer() {
            return getCachedSerializer();
        }
    }
    
    @Serializable
    @StabilityInferred(parameters = 0)
    public static final class PlanLineSearch implements RouteScreen {
        @NotNull
        public static final RouteScreen.PlanLineSearch INSTANCE = new RouteScreen.PlanLineSearch();
        private static final Lazy<KSerializer<Object>> $cachedSerializer$delegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
        public static final int $stable = 8;
        
        private PlanLineSearch() {
            super();
        }
        
        private static KSerializer createSerializer() {
            return new ObjectSerializer<>("fr.galrotec.feature.plans.navigation.RouteScreen.PlanLineSearch", INSTANCE,
                    new Annotation[0]);
        }
        
        private KSerializer getCachedSerializer() {
            return $cachedSerializer$delegate.getValue();
        }
        
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RouteScreen.PlanLineSearch)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            return 174841310;
        }
        
        @Override
        @NotNull
        public String toString() {
            return "PlanLineSearch";
        }
        
        @NotNull
        public final KSerializer<RouteScreen.PlanLineSearch> serializer() {
            return getCachedSerializer();
        }
    }
}
