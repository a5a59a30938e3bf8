package fr.galrotec.library.tickets.datasource.payment.model

internal data class RemoteTicketingCancelOrderRequest(
    val extOrderId: String,
)
