/*
 * Serializable discount where every field defaults to null, so each may be absent from decoded
 * input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDiscountV2(
    val discountConditions: String? = null,
    val percentage: String? = null,
    val price: RemotePriceV1? = null,
)
