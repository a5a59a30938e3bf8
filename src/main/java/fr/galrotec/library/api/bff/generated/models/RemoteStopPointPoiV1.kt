/*
 * Defines a kotlinx-serializable stop point record implementing RemotePoiV6.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent when decoding; every other field is required.
 */
@Serializable
data class RemoteStopPointPoiV1(
    val id: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lineIds: List<String>,
    val stopAreaId: String,
    val type: RemoteType,
    val stopPointId: String,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV1? = null,
    val stopPlaceId: String? = null,
) : RemotePoiV6 {
    @Serializable
    enum class RemoteType {
        /**
         * The only constant, so type decodes only from STOP_POINT.
         */
        STOP_POINT,
    }
}
