/*
 * Carries a payment operation id, whether cancelling it is allowed, and the isDemat flag.
 */
package fr.galrotec.domain.tickets.usecases.payment.model

data class TicketsPostConfirmPaymentInfoDomain(
    val allowPaymentCancellation: Boolean,
    val paymentOperationId: String,
    val isDemat: Boolean
)
