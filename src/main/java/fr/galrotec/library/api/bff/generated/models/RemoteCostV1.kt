/*
 * Serializable cost with a required total; discount and pre-discount total default to null when
 * absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteCostV1 (
    val total: RemotePriceV1,
    val discount: RemoteDiscountV1? = null,
    val totalWithoutDiscount: RemotePriceV1? = null
)
