/*
 * Maps a waypoint transport mode to the route domain: walking asks for the fastest route type and
 * biking for the bicycle-friendly one, next to a direct transport-mode mapping.
 */
package fr.galrotec.library.map.viewmodel

import com.elrotor.domain.route.model.RouteTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain
import fr.galrotec.library.map.model.Waypoint

fun Waypoint.TransportMode.toRouteTypeDomain(): RouteTypeDomain? = when (this) {
    Waypoint.TransportMode.WALK -> RouteTypeDomain.FASTEST
    Waypoint.TransportMode.BIKE -> RouteTypeDomain.BICYCLE_FRIENDLY
}

fun Waypoint.TransportMode.toTransportModeDomain() = when (this) {
    Waypoint.TransportMode.WALK -> TransportModeDomain.WALK
    Waypoint.TransportMode.BIKE -> TransportModeDomain.BIKE
}
