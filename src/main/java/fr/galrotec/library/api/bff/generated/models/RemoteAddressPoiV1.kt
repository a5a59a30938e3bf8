/*
 * Holds an address point of interest for kotlinx serialization, usable wherever any of its four
 * search or POI interfaces is expected; distanceFromTarget may be omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAddressPoiV1(
    val id: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val address: RemotePoiAddressV1,
    val distanceFromTarget: Float? = null,
) : RemoteSearchPoiV1, RemoteSearchPoiV2, RemotePoiV5, RemotePoiV6{
    @Serializable
    enum class RemoteType {
        /**
         * The only constant, so this class models just the address kind of point.
         */
        ADDRESS,
    }
}
