/*
 * Serializable basket pairing a total amount, held as an Int, with its items.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsBasket(
    val totalAmount: Int,
    val items: List<RemoteTicketsBasketItem>
)
