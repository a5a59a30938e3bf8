/*
 * Converts a LatLng into the remote around-me request body by wrapping its remote geographic
 * coordinates.
 */
package fr.galrotec.data.aroundme.mappers

import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.models.RemoteAroundMeRequestV1
import fr.galrotec.library.core.geo.LatLng

fun LatLng.toRemoteAroundMeRequestV1(): RemoteAroundMeRequestV1 = RemoteAroundMeRequestV1(toRemoteGeographicCoordinates())
