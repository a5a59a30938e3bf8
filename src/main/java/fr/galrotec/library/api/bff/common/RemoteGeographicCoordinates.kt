/*
 * Builds the generated API coordinate model from a LatLng, passing latitude then longitude by
 * position.
 */
package fr.galrotec.library.api.bff.common

import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.core.geo.LatLng

fun LatLng.toRemoteGeographicCoordinates() = RemoteGeographicCoordinatesV1(latitude, longitude)
