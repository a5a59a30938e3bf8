/*
 * Jackson-mapped model of one basket entry, with each JSON key bound to the property of the same
 * name.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * articleCode, productId and networkId are non-nullable; zone, validity dates and quantity may be
 * null, and only the two category fields default to null.
 */
data class RemoteTicketingBasketItem(
    @JsonProperty("articleCode")
    val articleCode: String,
    @JsonProperty("productId")
    val productId: String,
    @JsonProperty("zoneId")
    val zoneId: String?,
    @JsonProperty("networkId")
    val networkId: String,
    @JsonProperty("validityStartingDate")
    val validityStartingDate: String?,
    @JsonProperty("validityEndingDate")
    val validityEndingDate: String?,
    @JsonProperty("quantity")
    val quantity: Int?,
    @JsonProperty("itemCategory")
    val itemCategory: String? = null,
    @JsonProperty("productCategory")
    val productCategory: List<String>? = null,
)
