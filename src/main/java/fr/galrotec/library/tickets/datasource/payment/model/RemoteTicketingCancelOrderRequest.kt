/*
 * Request model holding a single non-nullable extOrderId.
 */
package fr.galrotec.library.tickets.datasource.payment.model

data class RemoteTicketingCancelOrderRequest(
    val extOrderId: String,
)
