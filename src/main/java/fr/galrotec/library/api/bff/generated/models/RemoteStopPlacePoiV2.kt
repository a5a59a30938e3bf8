/*
 * Serializable stop-place point of interest that implements RemoteSearchPoiV2, carrying
 * coordinates, line ids and a fixed type tag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The distance and address default to null, so input without them still decodes.
 */
@Serializable
data class RemoteStopPlacePoiV2(
    val id: String,
    val displayName: String,
    val accessibilityName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lineIds: List<String>,
    val type: RemoteType,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV1? = null,
) : RemoteSearchPoiV2 {
    @Serializable
    enum class RemoteType {
        /**
         * STOP_PLACE is the only value this type field can hold.
         */
        STOP_PLACE,
    }
}
