/*
 * Converts the map navigation model into navigation extras, and converts an extras mode back into
 * a model mode. toExtras maps the mode and each waypoint one to one, keeping waypoint order and
 * coordinates. Every when is exhaustive, so adding an enum constant fails compilation here until
 * it is mapped.
 */
package fr.galrotec.library.map.utils

import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.model.Waypoint
import fr.galrotec.library.navigation.extras.NavigationExtras
import fr.galrotec.library.navigation.extras.WaypointExtras

fun NavigationModel.toExtras(): NavigationExtras {
    val mode = when (mode) {
        NavigationModel.Mode.WALK -> NavigationExtras.Mode.WALK
        NavigationModel.Mode.BIKE -> NavigationExtras.Mode.BIKE
        NavigationModel.Mode.VELIB -> NavigationExtras.Mode.VELIB
    }
    val waypoints = waypoints.map { waypoint ->
        WaypointExtras(
            coordinate = waypoint.coordinate,
            transportMode = when (waypoint.transportMode) {
                Waypoint.TransportMode.WALK -> WaypointExtras.TransportMode.WALK
                Waypoint.TransportMode.BIKE -> WaypointExtras.TransportMode.BIKE
            },
        )
    }

    return NavigationExtras(
        mode = mode,
        waypoints = waypoints
    )
}

/**
 * Inverse of the mode mapping in toExtras; only the mode is converted back, not the waypoints.
 */
fun NavigationExtras.Mode.toModel() = when (this) {
    NavigationExtras.Mode.WALK -> NavigationModel.Mode.WALK
    NavigationExtras.Mode.BIKE -> NavigationModel.Mode.BIKE
    NavigationExtras.Mode.VELIB -> NavigationModel.Mode.VELIB
}
