/*
 * Holds a micromobility price as an optional discount, rate and unlock price, each defaulting to
 * null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityPricingV1(
    val discount: RemoteDiscountV1? = null,
    val rate: RemoteRateV1? = null,
    val unlockPrice: RemotePriceV1? = null,
)
