/*
 * Turns a map POI's coordinates into a LatLng, or null unless both latitude and longitude are set.
 */
package fr.galrotec.feature.map.pois.mappers

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.library.core.geo.LatLng

fun MapPoi<*>.toLatLng(): LatLng? {
    // Copying to locals lets the null checks smart-cast.
    val latitude = geoLatitude
    val longitude = geoLongitude

    if ((latitude != null) && (longitude != null)) {
        return LatLng(
            latitude = latitude,
            longitude = longitude,
        )
    }
    return null
}
