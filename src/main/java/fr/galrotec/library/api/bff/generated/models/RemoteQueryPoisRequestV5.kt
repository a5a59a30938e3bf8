/*
 * Serializable request body that pairs a corner-defined bounding box and zoom level with an
 * optional business-mode filter.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Input without a businessModesFilter field decodes with it set to null.
 */
@Serializable
data class RemoteQueryPoisRequestV5(
    val northEastCoordinates: RemoteGeographicCoordinatesV1,
    val southWestCoordinates: RemoteGeographicCoordinatesV1,
    val zoomLevel: Double,
    val businessModesFilter: List<RemoteBusinessModeV2>? = null,
)
