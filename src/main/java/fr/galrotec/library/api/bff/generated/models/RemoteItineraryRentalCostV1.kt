/*
 * Serializable rental form of RemoteItineraryCostV1 that holds per-profile prices and one
 * estimated price, with isExactPrice telling whether that estimate is exact.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryRentalCostV1(
    public val type: RemoteType,
    public val profiles: List<RemoteItineraryRentalCostProfileV1>,
    public val isExactPrice: Boolean,
    public val estimatedPrice: RemotePriceV1,
) : RemoteItineraryCostV1 {
    /**
     * Only RENTAL is declared, so decoding with default kotlinx.serialization settings rejects any
     * other type value.
     */
    @Serializable
    public enum class RemoteType {
        RENTAL,
    }
}
