/*
 * Holds a serializable cost: a required total plus an optional discount, undiscounted total,
 * cancellation fees and waiting fees.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so decoding accepts input that leaves them out, but input
 * without a total fails to decode.
 */
@Serializable
data class RemoteVtcCostV1(
    val total: RemotePriceV1,
    val discount: RemoteDiscountV1? = null,
    val totalWithoutDiscount: RemotePriceV1? = null,
    val cancellationFees: RemotePriceV1? = null,
    val waitingFees: RemotePriceV1? = null
)
