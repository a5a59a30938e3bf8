package fr.galrotec.library.tickets.datasource.payment.model

import kotlinx.serialization.Serializable

/**
 * Request body for cancelling an order.
 * Fields: ceb (String), extOrderId (Int)
 */
@Serializable
data class RemoteTicketsCancelOrderRequest(
    val ceb: String,
    val extOrderId: Int
)
