/*
 * Holds one tickets basket item as a serializable data class, with string identifiers and an
 * optional zone, validity dates and quantity.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import kotlinx.serialization.Serializable

/**
 * Only itemCategory and productCategory have null defaults, so with default Json settings only
 * those two keys may be missing when decoding.
 */
@Serializable
data class RemoteTicketsBasketItem(
    val articleCode: String,
    val productId: String,
    val zoneId: String?,
    val networkId: String,
    val validityStartingDate: String?,
    val validityEndingDate: String?,
    val quantity: Int?,
    val itemCategory: String? = null,
    val productCategory: List<String>? = null,
)
