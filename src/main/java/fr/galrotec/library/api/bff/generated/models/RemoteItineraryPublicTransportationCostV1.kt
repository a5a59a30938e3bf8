/*
 * Serializable public-transportation itinerary cost implementing RemoteItineraryCostV1, holding
 * profiles, an exactness flag and an estimated price.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryPublicTransportationCostV1(
    public val type: RemoteType,
    public val profiles: List<RemoteItineraryPublicTransportationCostProfileV1>,
    public val isExactPrice: Boolean,
    public val estimatedPrice: RemotePriceV1,
) : RemoteItineraryCostV1 {
    @Serializable
    public enum class RemoteType {
        /**
         * The only constant, so every instance's type field holds PUBLIC_TRANSPORTATION.
         */
        PUBLIC_TRANSPORTATION,
    }
}
