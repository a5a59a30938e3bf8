package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.serialization.Serializable

/**
 * One order of the purchase history; the items hold the bought products.
 */
@Serializable
data class RemoteTicketsPurchase(
    val orderId: Int? = null,
    val customerEmail: String? = null,
    val purchaseDate: String,
    val status: RemoteTicketsPurchaseStatus,
    val amount: Int? = null,
    val items: List<RemoteTicketsPurchaseItems>,
)
