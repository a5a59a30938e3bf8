/*
 * Converts driving-side text to and from the domain enum, matching without regard to case or
 * surrounding spaces and treating any unrecognised text as right-hand driving.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.DrivingSideDomain

class MapLibreDrivingSideMapper {
    fun map(drivingSide: String): DrivingSideDomain =
        when (drivingSide.lowercase().trim()) {
            RIGHT -> DrivingSideDomain.RIGHT
            LEFT -> DrivingSideDomain.LEFT
            else -> DrivingSideDomain.RIGHT
        }

    /**
     * The when covers every enum value, so it emits only the lowercase constants that the string
     * overload accepts.
     */
    fun map(drivingSide: DrivingSideDomain): String =
        when (drivingSide) {
            DrivingSideDomain.RIGHT -> RIGHT
            DrivingSideDomain.LEFT -> LEFT
        }

    companion object {
        private const val RIGHT = "right"
        private const val LEFT = "left"
    }
}
