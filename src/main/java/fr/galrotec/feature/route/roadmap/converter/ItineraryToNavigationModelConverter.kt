package fr.galrotec.feature.route.roadmap.converter

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.roadmap.ui.map.paint.JointWalkSegment
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.model.Waypoint

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ItineraryToNavigationModelConverter @Inject constructor(

) : BaseConverter<Itinerary, NavigationModel>() {
    /**
     * Returns null when there are no segments, when any non-joint segment has no navigation mode,
     * or when no waypoint was collected.
     */
    override fun doConversion(source: Itinerary): NavigationModel? {
        // Itinerary must have some segments
        val segments = source.itinerarySegments
        if (segments.isNullOrEmpty()) return null

        val initialState: Pair<NavigationModel.Mode?, MutableList<Waypoint>?> = Pair(null, mutableListOf())

        return segments.fold(initialState) { (mode, waypoints), segment ->
            // Skip JointWalkSegment
            if (segment is JointWalkSegment) return@fold Pair(mode, waypoints)

            // Segment must have a Mode match
            val segmentMode = segment.resolveNavigationMode(mode)
            // fold is inline, so this returns null from doConversion and stops the whole fold.
            if (segmentMode == null) return null

            // Add to List and keep the segment mode only if last coordinate and transport mode are known
            segment.details?.lastLatLng?.let { lastLatLng ->
                segment.transportMode.toWaypointTransportMode()?.let {
                    waypoints?.add(Waypoint(coordinate = lastLatLng, transportMode = it))
                    // The resolved mode is kept only when a waypoint was added. A segment without
                    // a last coordinate or a mappable transport mode changes neither the mode nor
                    // the waypoints.
                    return@fold Pair(segmentMode, waypoints)
                }
            }

            Pair(mode, waypoints)
        }.let { (mode, waypoints) ->
            // Must have mode & waypoints to return NavigationModel
            if (mode == null || waypoints.isNullOrEmpty()) {
                null
            } else {
                NavigationModel(
                    mode = mode,
                    waypoints = waypoints
                )
            }
        }
    }
}
