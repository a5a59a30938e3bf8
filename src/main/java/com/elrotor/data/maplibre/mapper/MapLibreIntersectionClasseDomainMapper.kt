/*
 * Translates intersection class text to the domain enum and back. Unlike the driving-side mapper,
 * null or unknown text yields null rather than a default, so callers must handle a missing class.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.IntersectionClasseDomain

class MapLibreIntersectionClasseDomainMapper {
    /**
     * Safe calls keep a null input null through lowercase and trim, so " Tunnel " becomes "tunnel"
     * and maps to TUNNEL.
     */
    fun map(string: String?): IntersectionClasseDomain? =
        when (string?.lowercase()?.trim()) {
            MOTORWAY -> IntersectionClasseDomain.MOTORWAY
            TUNNEL -> IntersectionClasseDomain.TUNNEL
            TOLL -> IntersectionClasseDomain.TOLL
            else -> null
        }

    fun map(value: IntersectionClasseDomain): String =
        when (value) {
            IntersectionClasseDomain.MOTORWAY -> MOTORWAY
            IntersectionClasseDomain.TUNNEL -> TUNNEL
            IntersectionClasseDomain.TOLL -> TOLL
        }

    companion object {
        private const val MOTORWAY = "motorway"
        private const val TUNNEL = "tunnel"
        private const val TOLL = "toll"
    }
}
