/*
 * Holds one transit layer as JSON-mapped data: a zone title, coordinates, a line, a direction and
 * a line-end flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any of these keys is missing.
 */
@Serializable
data class RemoteTransitLayerV2(
    @SerialName(value = "zoneTitle")
    val zoneTitle: RemoteLabelsV1,
    @SerialName(value = "coordinates")
    val coordinates: RemoteGeographicCoordinatesV1,
    @SerialName(value = "line")
    val line: RemoteLineV14,
    @SerialName(value = "direction")
    val direction: RemoteTransitDirectionV1,
    @SerialName(value = "isLineEnd")
    val isLineEnd: Boolean,
)
