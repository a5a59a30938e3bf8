/*
 * Serializable public-transportation form of the stream cost, holding per-profile prices plus one
 * estimated price flagged exact or not.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamPublicTransportationCostV1(
    val type: RemoteType,
    val profiles: List<RemoteItineraryStreamPublicTransportationCostProfileV1>,
    val isExactPrice: Boolean,
    val estimatedPrice: RemotePriceV1,
) : RemoteItineraryStreamCostV1 {
    @Serializable
    enum class RemoteType {
        /**
         * Sole constant, so type can hold only this value.
         */
        PUBLIC_TRANSPORTATION,
    }
}
