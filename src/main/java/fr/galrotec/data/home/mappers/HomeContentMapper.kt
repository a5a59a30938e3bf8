/*
 * Builds the home request body from a LatLng by converting it into remote geographic coordinates,
 * the request's only argument.
 */
package fr.galrotec.data.home.mappers

import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.models.RemoteHomeRequestV1
import fr.galrotec.library.core.geo.LatLng

fun LatLng.toRemoteHomeRequestV1(): RemoteHomeRequestV1 = RemoteHomeRequestV1(
    toRemoteGeographicCoordinates()
)
