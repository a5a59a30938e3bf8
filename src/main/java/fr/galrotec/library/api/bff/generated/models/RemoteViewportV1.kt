/*
 * Serializable rectangular map area given by its north-west and south-east corner coordinates.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteViewportV1(val northWestCoordinates: RemoteGeographicCoordinatesV1, val southEastCoordinates: RemoteGeographicCoordinatesV1)
