/*
 * Turns a raw maneuver modifier string into a ManeuverModifierTypeDomain after lowercasing and
 * trimming it. Absent, empty or whitespace-only input counts as straight. Any unrecognised text
 * yields null, so callers can tell an unknown modifier apart from going straight.
 */
package com.elrotor.data.route.mapper

import com.elrotor.domain.route.model.ManeuverModifierTypeDomain

/**
 * This class convert [String] to [ManeuverModifierTypeDomain]
 */
class ManeuverModifierTypeDomainMapper {

    /**
     *
     * Function to map [String] to [ManeuverModifierTypeDomain]
     *
     * @param maneuverModifier -The instance of [String]
     *
     * @return [ManeuverModifierTypeDomain]
     */
    fun map(
        maneuverModifier: String?
    ): ManeuverModifierTypeDomain? {
        // Normalising first means " Sharp Left " yields SHARP_LEFT and "   " trims to "" and
        // yields STRAIGHT. Inner spacing must match exactly, so "slight  right" with two spaces
        // yields null.
        return when (maneuverModifier?.lowercase()?.trim()) {
            SLIGHT_RIGHT -> ManeuverModifierTypeDomain.SLIGHT_RIGHT
            SHARP_LEFT -> ManeuverModifierTypeDomain.SHARP_LEFT
            // Both spellings collapse to the same UTURN value.
            UTURN, U_TURN -> ManeuverModifierTypeDomain.UTURN
            SLIGHT_LEFT -> ManeuverModifierTypeDomain.SLIGHT_LEFT
            SHARP_RIGHT -> ManeuverModifierTypeDomain.SHARP_RIGHT
            RIGHT -> ManeuverModifierTypeDomain.RIGHT
            LEFT -> ManeuverModifierTypeDomain.LEFT
            // a missing or empty modifier means going straight
            STRAIGHT, "", null -> ManeuverModifierTypeDomain.STRAIGHT
            else -> null
        }
    }

    private companion object {
        const val STRAIGHT = "straight"
        const val LEFT = "left"
        const val SLIGHT_LEFT = "slight left"
        const val SHARP_LEFT = "sharp left"
        const val RIGHT = "right"
        const val SLIGHT_RIGHT = "slight right"
        const val SHARP_RIGHT = "sharp right"
        const val UTURN = "uturn"
        const val U_TURN = "u-turn"
    }
}
