package com.calvevel.mappygps.model

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * Constants defining route types.
 */
@Retention(RUNTIME)
annotation class RouteType {
    /**
     * Each nested annotation limits which of these strings lint accepts for one provider, and only
     * in source. Walk has no StringDef, so nothing is checked for walking. Car and KickScooter
     * allow the same set. Motorbike accepts both SIMPLEST and MOTORBIKE_SIMPLEST as distinct
     * values, but not SHORTEST.
     */
    companion object {
        /**
         * No route type selected (or unknown).
         */
        const val NONE = "none"

        /**
         * Retrieve the shortest route.
         */
        const val SHORTEST = "shortest"

        /**
         * Retrieve the fastest route.
         */
        const val FASTEST = "fastest"

        /**
         * Retrieve the simplest route.
         */
        const val SIMPLEST = "simplest"

        /**
         * Retrieve a route without toll.
         */
        const val NO_TOLL = "notoll"

        /**
         * Retrieve the simplest route for motorbike.
         */
        const val MOTORBIKE_SIMPLEST = "motorbike_simplest"

        /**
         * Retrieve a route for motorbike without toll.
         */
        const val MOTORBIKE_NO_TOLL = "motorbike_notoll"

        /**
         * Retrieve a bicycle friendly route.
         */
        const val BICYCLE_FRIENDLY = "bicycle_friendly"
    }

    /**
     * Walk route types.
     */
    @Retention(SOURCE)
    annotation class Walk

    /**
     * Bike route types.
     */
    @Retention(SOURCE)
    @StringDef(NONE, SHORTEST, BICYCLE_FRIENDLY)
    annotation class Bike

    /**
     * Motorbike route types.
     */
    @Retention(SOURCE)
    @StringDef(NONE, FASTEST, SIMPLEST, NO_TOLL, MOTORBIKE_SIMPLEST, MOTORBIKE_NO_TOLL)
    annotation class Motorbike

    /**
     * Car route types.
     */
    @Retention(SOURCE)
    @StringDef(NONE, SHORTEST, FASTEST, NO_TOLL)
    annotation class Car

    /**
     * KickScooter route types.
     */
    @Retention(SOURCE)
    @StringDef(NONE, SHORTEST, FASTEST, NO_TOLL)
    annotation class KickScooter
}
