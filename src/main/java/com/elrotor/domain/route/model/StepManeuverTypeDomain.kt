/*
 * The maneuver types a step's maneuver may carry, from DEPART and TURN through the roundabout
 * kinds to ARRIVE.
 */
package com.elrotor.domain.route.model

enum class StepManeuverTypeDomain {
    TURN,
    NEW_NAME,
    DEPART,
    ARRIVE,
    MERGE,
    ON_RAMP,
    OFF_RAMP,
    FORK,
    END_OF_ROAD,
    CONTINUE,
    ROUNDABOUT,
    ROTARY,
    ROUNDABOUT_TURN,
    NOTIFICATION,
    EXIT_ROUNDABOUT,
    EXIT_ROTARY,
    USE_LANE,
}
