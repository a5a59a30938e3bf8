/*
 * Plain, non-Parcelable holder for two nullable payment confirmation identifiers.
 */
package fr.galrotec.library.tickets.data.payment.model

data class TicketingPaymentConfirmation(
    val extOrderId: String?,
    val operationId: String?
)
