/*
 * Holds a serializable VTC itinerary cost: its profiles, an estimated price and whether that price
 * is exact.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryVtcCostV1(
    val type: RemoteType,
    val profiles: List<RemoteItineraryVtcCostProfileV1>,
    val isExactPrice: Boolean,
    val estimatedPrice: RemotePriceV1
): RemoteItineraryCostV1 {
    /**
     * VTC is the only constant, so type always holds VTC.
     */
    @Serializable enum class RemoteType { VTC }
}
