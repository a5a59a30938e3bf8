/*
 * Outcomes of asking for a payment; only Success carries data, so a when can cover every case.
 */
package fr.galrotec.library.tickets.data.payment.model

sealed class AskPaymentResult {
    data class Success(
        val paymentInfo: TicketsPostAskPaymentInfo
    ) : AskPaymentResult()
    data object ReStartOperation : AskPaymentResult()
    data object TokenInvalidated : AskPaymentResult()
    data object Error : AskPaymentResult()
}
