/*
 * A serializable place record that implements four interfaces, so one instance fits wherever any
 * of them is expected.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * distanceFromTarget and address default to null, so input missing them still decodes.
 */
@Serializable
public data class RemotePlacePoiV1(
    val id: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val category: RemotePlaceCategoryV1,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV1? = null,
) : RemoteSearchPoiV1, RemoteSearchPoiV2, RemotePoiV5,
    RemotePoiV6 {
    @Serializable
    public enum class RemoteType {
        /**
         * PLACE is the only constant.
         */
        PLACE,
    }
}
