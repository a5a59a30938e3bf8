/*
 * Serializable transit record linking a line and point of interest to coordinates, direction
 * labels and a line-end flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTransitV2(
    val id: String,
    val lineId: String,
    val directionNameLabels: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val poiId: String,
    val isLineEnd: Boolean,
)
