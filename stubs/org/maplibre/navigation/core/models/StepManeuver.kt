// Stand-in for MapLibre Navigation core (not served by the registry): the maneuver that opens a step.
package org.maplibre.navigation.core.models

import org.maplibre.geojson.model.Point

data class StepManeuver(
    val location: Point,
    val bearingBefore: Double,
    val bearingAfter: Double,
    val instruction: String? = null,
    val type: Type? = null,
    val modifier: ManeuverModifier.Type? = null,
) {
    enum class Type {
        TURN, NEW_NAME, DEPART, ARRIVE, MERGE, ON_RAMP, OFF_RAMP, FORK, END_OF_ROAD, CONTINUE,
        ROUNDABOUT, ROTARY, ROUNDABOUT_TURN, NOTIFICATION, EXIT_ROUNDABOUT, EXIT_ROTARY, USE_LANE,
    }
}
