/*
 * Builds a LatLng from any HasGeoCoordinates, returning null if either coordinate is missing.
 */
package fr.galrotec.domain.itineraries.model.utils

import fr.galrotec.library.core.geo.HasGeoCoordinates
import fr.galrotec.library.core.geo.LatLng

class GeoCoordinatesUtil {

    companion object {

        fun HasGeoCoordinates.toLatLng(): LatLng? {
            // Locals let the null checks smart-cast both values to non-null for LatLng.
            val lat = geoLatitude
            val lng = geoLongitude
            return if (lat != null && lng != null) {
                LatLng(lat, lng)
            } else {
                null
            }
        }
    }
}
