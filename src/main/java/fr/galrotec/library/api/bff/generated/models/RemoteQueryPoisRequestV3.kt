/*
 * Serializable request for POIs inside the box spanned by north-west and south-east
 * latitude/longitude corners, with a zoom level and an optional business-mode filter that defaults
 * to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteQueryPoisRequestV3(
    val northWestLatitude: Double,
    val northWestLongitude: Double,
    val southEastLatitude: Double,
    val southEastLongitude: Double,
    val zoomLevel: Double,
    val businessModesFilter: List<RemoteBusinessModeV1>? = null
)
