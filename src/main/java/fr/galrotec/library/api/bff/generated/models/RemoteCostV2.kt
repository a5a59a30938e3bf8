/*
 * Holds a cost as a final price and the price before discount, with an optional discount.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if either price is missing, while an absent discount decodes as null.
 */
@Serializable
public data class RemoteCostV2(
    public val total: fr.galrotec.library.api.bff.generated.models.RemotePriceV1,
    public val totalWithoutDiscount: fr.galrotec.library.api.bff.generated.models.RemotePriceV1,
    public val discount: fr.galrotec.library.api.bff.generated.models.RemoteDiscountV2? = null,
)
