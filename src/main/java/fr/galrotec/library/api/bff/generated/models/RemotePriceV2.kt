/*
 * Serializable price that pairs a numeric amount with its currency.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePriceV2(
    val amount: Double,
    val currency: RemoteCurrencyV1
)
