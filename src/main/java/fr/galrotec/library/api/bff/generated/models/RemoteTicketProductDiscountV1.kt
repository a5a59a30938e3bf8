/*
 * Pairs a ticket product's standard and discount prices with a display name, serialized through
 * kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTicketProductDiscountV1(
    val standardPrice: RemotePriceV2,
    val discountPrice: RemotePriceV2,
    val displayName: String
)
