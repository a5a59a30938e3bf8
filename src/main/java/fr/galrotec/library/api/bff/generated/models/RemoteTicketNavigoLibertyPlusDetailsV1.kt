/*
 * Serializable model that holds a list of per-product discounts and a daily cap price for these
 * ticket details.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketNavigoLibertyPlusDetailsV1(
    val productsDiscount: List<RemoteTicketProductDiscountV1>,
    val dailyCap: RemotePriceV2,
)
