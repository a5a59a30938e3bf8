/*
 * Translates maneuver types one for one between the MapLibre StepManeuver.Type enum and
 * StepManeuverTypeDomain, each constant going to the constant of the same name. The two methods
 * are mirror images, so mapping a value out and back returns the value it started from.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.StepManeuverTypeDomain
import org.maplibre.navigation.core.models.StepManeuver

/**
 * Mapeador de tipos de maniobra entre MapLibre y Domain.
 */
class MapLibreStepManeuverTypeMapper {
    /**
     * Total over the MapLibre enum: every constant has its own branch, so no input is rejected or
     * sent to a default.
     */
    fun map(type: StepManeuver.Type): StepManeuverTypeDomain {
        // The when is an expression with no else branch, so the compiler requires a branch for
        // each constant, and a constant added to the MapLibre enum stops this from compiling until
        // it is mapped here.
        return when (type) {
            StepManeuver.Type.TURN -> StepManeuverTypeDomain.TURN
            StepManeuver.Type.NEW_NAME -> StepManeuverTypeDomain.NEW_NAME
            StepManeuver.Type.DEPART -> StepManeuverTypeDomain.DEPART
            StepManeuver.Type.ARRIVE -> StepManeuverTypeDomain.ARRIVE
            StepManeuver.Type.MERGE -> StepManeuverTypeDomain.MERGE
            StepManeuver.Type.ON_RAMP -> StepManeuverTypeDomain.ON_RAMP
            StepManeuver.Type.OFF_RAMP -> StepManeuverTypeDomain.OFF_RAMP
            StepManeuver.Type.FORK -> StepManeuverTypeDomain.FORK
            StepManeuver.Type.END_OF_ROAD -> StepManeuverTypeDomain.END_OF_ROAD
            StepManeuver.Type.CONTINUE -> StepManeuverTypeDomain.CONTINUE
            StepManeuver.Type.ROUNDABOUT -> StepManeuverTypeDomain.ROUNDABOUT
            StepManeuver.Type.ROTARY -> StepManeuverTypeDomain.ROTARY
            StepManeuver.Type.ROUNDABOUT_TURN -> StepManeuverTypeDomain.ROUNDABOUT_TURN
            StepManeuver.Type.NOTIFICATION -> StepManeuverTypeDomain.NOTIFICATION
            StepManeuver.Type.EXIT_ROUNDABOUT -> StepManeuverTypeDomain.EXIT_ROUNDABOUT
            StepManeuver.Type.EXIT_ROTARY -> StepManeuverTypeDomain.EXIT_ROTARY
            StepManeuver.Type.USE_LANE -> StepManeuverTypeDomain.USE_LANE
        }
    }

    /**
     * The return type allows null, but every branch yields a constant, so the result is never null
     * for the current domain values.
     */
    fun map(input: StepManeuverTypeDomain): StepManeuver.Type? {
        // The same exhaustiveness rule applies to the domain enum: a new domain constant needs a
        // matching branch here before the code compiles.
        return when (input) {
            StepManeuverTypeDomain.TURN -> StepManeuver.Type.TURN
            StepManeuverTypeDomain.NEW_NAME -> StepManeuver.Type.NEW_NAME
            StepManeuverTypeDomain.DEPART -> StepManeuver.Type.DEPART
            StepManeuverTypeDomain.ARRIVE -> StepManeuver.Type.ARRIVE
            StepManeuverTypeDomain.MERGE -> StepManeuver.Type.MERGE
            StepManeuverTypeDomain.ON_RAMP -> StepManeuver.Type.ON_RAMP
            StepManeuverTypeDomain.OFF_RAMP -> StepManeuver.Type.OFF_RAMP
            StepManeuverTypeDomain.FORK -> StepManeuver.Type.FORK
            StepManeuverTypeDomain.END_OF_ROAD -> StepManeuver.Type.END_OF_ROAD
            StepManeuverTypeDomain.CONTINUE -> StepManeuver.Type.CONTINUE
            StepManeuverTypeDomain.ROUNDABOUT -> StepManeuver.Type.ROUNDABOUT
            StepManeuverTypeDomain.ROTARY -> StepManeuver.Type.ROTARY
            StepManeuverTypeDomain.ROUNDABOUT_TURN -> StepManeuver.Type.ROUNDABOUT_TURN
            StepManeuverTypeDomain.NOTIFICATION -> StepManeuver.Type.NOTIFICATION
            StepManeuverTypeDomain.EXIT_ROUNDABOUT -> StepManeuver.Type.EXIT_ROUNDABOUT
            StepManeuverTypeDomain.EXIT_ROTARY -> StepManeuver.Type.EXIT_ROTARY
            StepManeuverTypeDomain.USE_LANE -> StepManeuver.Type.USE_LANE
        }
    }
}
