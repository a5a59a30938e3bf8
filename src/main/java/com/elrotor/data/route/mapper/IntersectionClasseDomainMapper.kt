/*
 * Maps an intersection class string, trimmed and compared case-insensitively, to tunnel, motorway
 * or toll, and returns null for anything else, including null input.
 */
package com.elrotor.data.route.mapper

import com.elrotor.domain.route.model.IntersectionClasseDomain

class IntersectionClasseDomainMapper {

    fun map(classes: String?): IntersectionClasseDomain? {
        // For example, " Toll " becomes "toll" and maps to TOLL, while "bridge" falls through to
        // null.
        return when (classes?.lowercase()?.trim()) {
            TUNNEL -> IntersectionClasseDomain.TUNNEL
            MOTORWAY -> IntersectionClasseDomain.MOTORWAY
            TOLL -> IntersectionClasseDomain.TOLL
            else -> null
        }
    }

    private companion object {
        const val TUNNEL = "tunnel"
        const val MOTORWAY = "motorway"
        const val TOLL = "toll"
    }
}
