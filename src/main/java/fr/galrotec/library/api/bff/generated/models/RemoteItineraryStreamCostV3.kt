/*
 * Serializable price with a numeric amount, its currency and an exactness flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamCostV3(
    val amount: Double,
    val currency: RemoteCurrencyV1,
    val isExactPrice: Boolean,
)
