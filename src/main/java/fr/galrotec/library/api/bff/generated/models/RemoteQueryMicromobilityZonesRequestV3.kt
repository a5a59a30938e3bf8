/*
 * Request body holding a map rectangle given by two opposite corners, a zoom level, a parking
 * filter flag and an offer reference.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
data class RemoteQueryMicromobilityZonesRequestV3(
    val northWestCoordinates: RemoteGeographicCoordinatesV1,
    val southEastCoordinates: RemoteGeographicCoordinatesV1,
    val zoomLevel: Double,
    val parkingFilter: Boolean,
    val offerReference: String
)
