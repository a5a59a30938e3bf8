/*
 * Converts a RouteTypeDomain into the lowercase string token for that route type, and falls back
 * to the fastest token when no type is given.
 */
package com.elrotor.data.route.mapper

import com.elrotor.domain.route.model.RouteTypeDomain

/**
 * This class used for convert [RouteTypeDomain] to [String]
 */
class RouteTypeDomainMapper {

    /**
     *
     * Function to map [RouteTypeDomain] to [String]
     *
     * @param routeType -The instance of [RouteTypeDomain]
     *
     * @return [String]
     */
    fun map(
        routeType: RouteTypeDomain?
    ): String {
        // The else branch catches null and any RouteTypeDomain value not listed above, so both
        // produce "fastest".
        return when (routeType) {
            RouteTypeDomain.SIMPLEST -> SIMPLEST
            RouteTypeDomain.FASTEST -> FASTEST
            RouteTypeDomain.SHORTEST -> SHORTEST
            RouteTypeDomain.NO_TOLL -> NO_TOLL
            RouteTypeDomain.NO_LTZ -> NO_LTZ
            RouteTypeDomain.MOTORBIKE_SIMPLEST -> MOTORBIKE_SIMPLEST
            RouteTypeDomain.MOTORBIKE_NO_TOLL -> MOTORBIKE_NO_TOLL
            RouteTypeDomain.BICYCLE_FRIENDLY -> BICYCLE_FRIENDLY
            else -> FASTEST
        }
    }

    private companion object {
        const val SIMPLEST = "simplest"
        const val FASTEST = "fastest"
        const val SHORTEST = "shortest"
        /**
         * The no-toll and no-ltz tokens have no underscore, unlike the motorbike and bicycle
         * tokens, so each spelling must be kept exactly as written.
         */
        const val NO_TOLL = "notoll"
        const val NO_LTZ = "noltz"
        const val MOTORBIKE_SIMPLEST = "motorbike_simplest"
        const val MOTORBIKE_NO_TOLL = "motorbike_notoll"
        const val BICYCLE_FRIENDLY = "bicycle_friendly"
    }
}
