/*
 * Serializable VTC cost for an itinerary stream: a type tag, per-profile costs, an estimated price
 * and whether that price is exact.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamVtcCostV1(
    val type: RemoteType,
    val profiles: List<RemoteItineraryStreamVtcCostProfileV1>,
    val isExactPrice: Boolean,
    val estimatedPrice: RemotePriceV1,
) : RemoteItineraryStreamCostV1 {
    /**
     * This enum has one constant, so `type` can only hold VTC.
     */
    @Serializable
    public enum class RemoteType {
        VTC,
    }
}
