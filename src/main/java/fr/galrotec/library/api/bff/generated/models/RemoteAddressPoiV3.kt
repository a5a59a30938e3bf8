/*
 * Serializable model of an address point of interest implementing RemoteSearchPoiV5;
 * distanceFromTarget defaults to null when omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

//region AddressPoi

@Serializable
data class RemoteAddressPoiV3(
    val id: String,
    val name: RemoteLabelsV1,
    val type: RemoteType,
    val address: RemotePoiAddressV2,
    val coordinates: RemoteGeographicCoordinatesV1,
    val distanceFromTarget : Float? = null,
) : RemoteSearchPoiV5 {

    @Serializable
    enum class RemoteType {
        /**
         * Sole constant, so decoding any other type value fails.
         */
        ADDRESS,
    }
}

//endregion
