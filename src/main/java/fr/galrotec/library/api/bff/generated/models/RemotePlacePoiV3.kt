/*
 * Serializable data class implementing RemoteSearchPoiV5; distanceFromTarget and address are
 * optional and default to null when absent from the input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePlacePoiV3(
    val id: String,
    val name: RemoteLabelsV1,
    val type: RemoteType,
    val category: RemotePlaceCategoryV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV2? = null,
) : RemoteSearchPoiV5 {
    /**
     * PLACE is the only value, so every instance's type holds this one tag.
     */
    @Serializable enum class RemoteType { PLACE }
}
