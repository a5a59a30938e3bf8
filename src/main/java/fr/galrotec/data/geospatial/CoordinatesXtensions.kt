/*
 * Converts remote geographic coordinates into a LatLng, with latitude and longitude passed through
 * unchanged.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.core.geo.LatLng

fun RemoteGeographicCoordinatesV1.toDomainCoordinates(): LatLng = LatLng(
    latitude = latitude,
    longitude = longitude,
)
