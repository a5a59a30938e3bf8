/*
 * Holds a serializable cost: a required total and pre-discount total, plus optional discount,
 * cancellation fees and waiting fees.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so decoding input that omits their keys still succeeds.
 */
@Serializable
public data class RemoteVtcCostV2(
    public val total: RemotePriceV1,
    public val totalWithoutDiscount: RemotePriceV1,
    public val discount: RemoteDiscountV2? = null,
    public val cancellationFees: RemotePriceV1? = null,
    public val waitingFees: RemotePriceV1? = null,
)
