/*
 * Serializable request body that pairs a corner-defined bounding box with a required string
 * identifier, and has no zoom level or filter.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteQueryStaticPoisRequestV1(
    val northEastCoordinates: RemoteGeographicCoordinatesV1,
    val southWestCoordinates: RemoteGeographicCoordinatesV1,
    val identifier: String
)
