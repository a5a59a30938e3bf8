/*
 * Builds a navigation model (a starting mode plus waypoints) from an itinerary made only of walk,
 * personal vehicle and wheel segments. Any other segment cancels the whole model, as does arrival
 * at the current location, an empty segment list or ending with no waypoint. Each kept segment
 * contributes the last point of its polyline, and the starting mode is upgraded from walking when
 * a bike or wheel leg follows.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.VehicleType
import fr.galrotec.domain.itineraries.model.segments
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.feature.itineraries.map.utils.getPolyline
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.model.Waypoint

fun ItineraryPlusPlus.toNavigationModel(arrivalPoint: RouteSearchPoint): NavigationModel? {
    // No navigation model is built when the arrival point is the current location.
    if (arrivalPoint is RouteSearchPoint.MyLocation) return null
    return buildNavigationModel(this)
}

private fun buildNavigationModel(itinerary: ItineraryPlusPlus): NavigationModel? {
    val segments = itinerary.segments
    if (segments.isEmpty()) return null

    val waypoints = mutableListOf<Waypoint>()
    var initialMode: NavigationModel.Mode? = null

    segments.forEach { segment ->
        val newInitialMode = resolveNextMode(initialMode, segment) ?: return null
        val polyline = segment.getPolyline() ?: return@forEach

        // Segments without an end coordinate or a transport mode, such as a kick-scooter wheel
        // segment, are skipped, and they leave initialMode unchanged.
        val waypoint = polyline.lastOrNull()?.let { coordinates ->
            toTransportMode(segment)?.let { transportMode ->
                Waypoint(coordinates, transportMode)
            }
        } ?: return@forEach

        initialMode = newInitialMode
        waypoints.add(waypoint)
    }

    return initialMode?.takeIf { waypoints.isNotEmpty() }?.let { mode ->
        NavigationModel(mode, waypoints)
    }
}

/**
 * The mode only moves up from WALK: walk then wheel gives VELIB, bike then wheel stays BIKE, and
 * walk after bike stays BIKE.
 */
private fun resolveNextMode(current: NavigationModel.Mode?, segment: Step.Segment): NavigationModel.Mode? =
    when (segment) {
        is WalkSegment -> current ?: NavigationModel.Mode.WALK
        is PersonalVehicleSegment -> if (current == null || current == NavigationModel.Mode.WALK) NavigationModel.Mode.BIKE else current
        is WheelSegment -> if (current == null || current == NavigationModel.Mode.WALK) NavigationModel.Mode.VELIB else current
        else -> null
    }

private fun toTransportMode(segment: Step.Segment): Waypoint.TransportMode? =
    when (segment) {
        is WalkSegment -> Waypoint.TransportMode.WALK
        is PersonalVehicleSegment -> Waypoint.TransportMode.BIKE
        is WheelSegment -> segment.takeIf { it.vehicleType == VehicleType.BICYCLE }?.let { Waypoint.TransportMode.BIKE }
        else -> null
    }
