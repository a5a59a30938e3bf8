/*
 * Holds one transit as JSON-mapped data, tied by string ids to its line and to a poiId, with
 * display names and coordinates.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All six keys are required when decoding, because no property has a default value.
 */
@Serializable
data class RemoteTransitV1(
    @SerialName(value = "id")
    val id: String,
    @SerialName(value = "lineId")
    val lineId: String,
    @SerialName(value = "accessibilityName")
    val accessibilityName: String,
    @SerialName(value = "directionDisplayName")
    val directionDisplayName: String,
    @SerialName(value = "coordinates")
    val coordinates: RemoteGeographicCoordinatesV1,
    @SerialName(value = "poiId")
    val poiId: String,
)
