/*
 * Serializable price that keeps its amount as a String alongside a RemoteCurrencyV1 currency.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePriceV1(
    val amount: String,
    val currency: RemoteCurrencyV1
)
