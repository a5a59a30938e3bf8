/*
 * Bundles an itinerary with start and end points; ItineraryPaint places the departure and arrival
 * markers at these points when the itinerary's segment list is empty.
 */
package fr.galrotec.feature.route.roadmap.ui.map

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.library.core.geo.HasGeoCoordinates

data class ItineraryDrawData(
    val start: Point,
    val end: Point,
    val itinerary: Itinerary
) {
    data class Point(val latitude: Double?, val longitude: Double?) : HasGeoCoordinates {
        override val geoLatitude: Double?
            get() = latitude

        override val geoLongitude: Double?
            get() = longitude
    }
}
