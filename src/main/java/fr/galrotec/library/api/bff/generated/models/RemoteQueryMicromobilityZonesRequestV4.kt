/*
 * Holds a zone query's parameters: a bounding box given by its north-east and south-west corners,
 * a zoom level, a parking flag and an offer reference.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding with kotlinx.serialization fails when any field is
 * missing.
 */
@Serializable
public data class RemoteQueryMicromobilityZonesRequestV4(
    public val northEastCoordinates: RemoteGeographicCoordinatesV1,
    public val southWestCoordinates: RemoteGeographicCoordinatesV1,
    public val zoomLevel: Double,
    public val parkingFilter: Boolean,
    public val offerReference: String,
)
