/*
 * Serializable rental cost combining per-profile prices, an estimated price and an exactness flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Cost for a rental
 */
@Serializable
public data class RemoteItineraryStreamRentalCostV1(
    val type: RemoteType,
    val profiles: List<RemoteItineraryStreamRentalCostProfileV1>,
    val isExactPrice: Boolean,
    val estimatedPrice: RemotePriceV1,
) : RemoteItineraryStreamCostV1 {

    @Serializable
    public enum class RemoteType {
        /**
         * Only allowed value, so type is always RENTAL.
         */
        RENTAL,
    }
}
