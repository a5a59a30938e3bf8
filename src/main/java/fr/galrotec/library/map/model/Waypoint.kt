/*
 * Pairs one coordinate with its transport mode, either walk or bike.
 */
package fr.galrotec.library.map.model

import fr.galrotec.library.core.geo.LatLng

data class Waypoint(
    val coordinate: LatLng,
    val transportMode: TransportMode,
) {
    enum class TransportMode {
        WALK,
        BIKE
    }
}
