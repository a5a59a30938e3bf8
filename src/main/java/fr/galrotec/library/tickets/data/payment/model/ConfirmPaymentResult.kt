/*
 * Outcomes of confirming a payment; only Success carries data, and besides the cases shared with
 * the ask and cancel results it adds NetworkError and MaxRetriesReached.
 */
package fr.galrotec.library.tickets.data.payment.model

sealed class ConfirmPaymentResult {
    data class Success(
        val paymentConfirmation: TicketsPaymentConfirmation
    ) : ConfirmPaymentResult()
    data object ReStartOperation : ConfirmPaymentResult()
    data object TokenInvalidated : ConfirmPaymentResult()
    data object Error : ConfirmPaymentResult()
    data object NetworkError : ConfirmPaymentResult()
    data object MaxRetriesReached : ConfirmPaymentResult()
}
