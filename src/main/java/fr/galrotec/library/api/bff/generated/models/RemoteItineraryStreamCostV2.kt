/*
 * Serializable price: amount kept as text, with its currency and an exactness flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Any use of this type raises a compiler deprecation warning.
 */
@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteItineraryStreamCostV2(
    val amount: String,
    val currency: RemoteCurrencyV1,
    val isExactPrice: Boolean,
)
