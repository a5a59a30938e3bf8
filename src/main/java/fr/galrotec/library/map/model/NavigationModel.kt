/*
 * Holds a travel mode and a waypoint list, fixed at construction; not a data class, so equality is
 * by reference.
 */
package fr.galrotec.library.map.model

class NavigationModel {
    enum class Mode {
        WALK, BIKE, VELIB
    }

    val mode: Mode

    val waypoints: List<Waypoint>

    constructor(mode: Mode, waypoints: List<Waypoint>) {
        this.mode = mode
        this.waypoints = waypoints
    }
}
