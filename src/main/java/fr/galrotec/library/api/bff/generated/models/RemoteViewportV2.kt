/*
 * Serializable rectangular map area given by its north-east and south-west corner coordinates.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteViewportV2(val northEastCoordinates: RemoteGeographicCoordinatesV1, val southWestCoordinates: RemoteGeographicCoordinatesV1)
