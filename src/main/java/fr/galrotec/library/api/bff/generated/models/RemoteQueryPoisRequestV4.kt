/*
 * Request body holding a bounding box given by its north-east and south-west corners, a zoom level
 * and two optional filters.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Both filters default to null, so callers may omit them when constructing the request.
 */
@Serializable
data class RemoteQueryPoisRequestV4(
    val northEastCoordinates: RemoteGeographicCoordinatesV1,
    val southWestCoordinates: RemoteGeographicCoordinatesV1,
    val zoomLevel: Double,
    val businessModesFilter: List<RemoteBusinessModeV1>? = null,
    val withUntrustedProviders: Boolean? = null,
)
