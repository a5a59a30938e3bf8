/*
 * Price held as strings for serialization; amount is required, while each discount field defaults
 * to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePriceDetailV2(
    val amount: String,
    val amountWithoutDiscount: String? = null,
    val discountAmount: String? = null,
    val discountConditions: String? = null,
    val discountPercentage: String? = null,
)
