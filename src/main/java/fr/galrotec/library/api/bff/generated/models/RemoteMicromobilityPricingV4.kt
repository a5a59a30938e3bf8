/*
 * Holds micromobility pricing where unlock price and rate are required, while discount, ride cost
 * and both totals default to null, so decoded payloads may omit them.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityPricingV4(
    val unlockPrice: RemotePriceV1,
    val rate: RemoteRateV1,
    val discount: RemoteDiscountV2? = null,
    val rideCost: RemotePriceV1? = null,
    val total: RemotePriceV1? = null,
    val totalWithoutDiscount: RemotePriceV1? = null,
)
