/*
 * Converts maneuver types between the domain enum and lowercase text values in both directions,
 * with the companion constants as the one vocabulary both directions share. Enum to text is
 * exhaustive and always emits the spaced form. Text to enum lowercases and trims first, also
 * accepts underscore aliases for the two ramp types, and returns null for anything else. Every
 * emitted string is matched again on parsing, so map(map(x)) gives back x for each enum value.
 */
package com.elrotor.data.route.mapper

import com.elrotor.domain.route.model.StepManeuverTypeDomain

class StepManeuverTypeDomainMapper {
    companion object {
        const val CONTINUE = "continue"
        const val ROUNDABOUT = "roundabout"
        const val ROUNDABOUT_TURN = "roundabout turn"
        const val USE_LANE = "use lane"
        const val MERGE = "merge"
        /**
         * The underscore aliases are only read, never written: map(StepManeuverTypeDomain) turns
         * ON_RAMP into "on ramp", not "on_ramp".
         */
        const val ON_RAMP_ALIAS = "on_ramp"
        const val ON_RAMP = "on ramp"
        const val OFF_RAMP_ALIAS = "off_ramp"
        const val OFF_RAMP = "off ramp"
        const val FORK = "fork"
        const val EXIT_ROUNDABOUT = "exit roundabout"
        const val ROTARY = "rotary"
        const val EXIT_ROTARY = "exit rotary"
        const val NOTIFICATION = "notification"
        const val ARRIVE = "arrive"
        const val TURN = "turn"
        const val NEW_NAME = "new name"
        const val DEPART = "depart"
        const val END_OF_ROAD = "end of road"
    }

    /**
     * There is no else branch, so this when must cover every enum entry. Adding a value to
     * StepManeuverTypeDomain stops compilation until it gets a string here.
     */
    fun map(input: StepManeuverTypeDomain): String {
        return when (input) {
            StepManeuverTypeDomain.CONTINUE -> CONTINUE
            StepManeuverTypeDomain.ROUNDABOUT -> ROUNDABOUT
            StepManeuverTypeDomain.ROUNDABOUT_TURN -> ROUNDABOUT_TURN
            StepManeuverTypeDomain.USE_LANE -> USE_LANE
            StepManeuverTypeDomain.MERGE -> MERGE
            StepManeuverTypeDomain.ON_RAMP -> ON_RAMP
            StepManeuverTypeDomain.OFF_RAMP -> OFF_RAMP
            StepManeuverTypeDomain.FORK -> FORK
            StepManeuverTypeDomain.EXIT_ROUNDABOUT -> EXIT_ROUNDABOUT
            StepManeuverTypeDomain.ROTARY -> ROTARY
            StepManeuverTypeDomain.EXIT_ROTARY -> EXIT_ROTARY
            StepManeuverTypeDomain.NOTIFICATION -> NOTIFICATION
            StepManeuverTypeDomain.ARRIVE -> ARRIVE
            StepManeuverTypeDomain.TURN -> TURN
            StepManeuverTypeDomain.NEW_NAME -> NEW_NAME
            StepManeuverTypeDomain.DEPART -> DEPART
            StepManeuverTypeDomain.END_OF_ROAD -> END_OF_ROAD
        }
    }

    /**
     * Only case and outer whitespace are normalised. For example, " Turn " gives TURN, but "new
     * name" with two inner spaces, "new_name", or an empty string returns null. Only the two ramp
     * types accept underscores.
     */
    fun map(input: String): StepManeuverTypeDomain? {
        return when (input.lowercase().trim()) {
            CONTINUE -> StepManeuverTypeDomain.CONTINUE
            ROUNDABOUT -> StepManeuverTypeDomain.ROUNDABOUT
            ROUNDABOUT_TURN -> StepManeuverTypeDomain.ROUNDABOUT_TURN
            USE_LANE -> StepManeuverTypeDomain.USE_LANE
            MERGE -> StepManeuverTypeDomain.MERGE
            // Both spellings resolve to the same enum value, so their order among the branches
            // does not matter.
            ON_RAMP_ALIAS -> StepManeuverTypeDomain.ON_RAMP
            ON_RAMP -> StepManeuverTypeDomain.ON_RAMP
            OFF_RAMP_ALIAS -> StepManeuverTypeDomain.OFF_RAMP
            OFF_RAMP -> StepManeuverTypeDomain.OFF_RAMP
            FORK -> StepManeuverTypeDomain.FORK
            ROTARY -> StepManeuverTypeDomain.ROTARY
            EXIT_ROTARY -> StepManeuverTypeDomain.EXIT_ROTARY
            EXIT_ROUNDABOUT -> StepManeuverTypeDomain.EXIT_ROUNDABOUT
            NOTIFICATION -> StepManeuverTypeDomain.NOTIFICATION
            ARRIVE -> StepManeuverTypeDomain.ARRIVE
            TURN -> StepManeuverTypeDomain.TURN
            NEW_NAME -> StepManeuverTypeDomain.NEW_NAME
            DEPART -> StepManeuverTypeDomain.DEPART
            END_OF_ROAD -> StepManeuverTypeDomain.END_OF_ROAD
            else -> null
        }
    }
}
