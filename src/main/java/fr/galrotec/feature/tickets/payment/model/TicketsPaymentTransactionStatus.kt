/*
 * Transaction outcomes: cancelled, terminated, or a starting transaction that carries a uri
 * string.
 */
package fr.galrotec.feature.tickets.payment.model

sealed class TicketsPaymentTransactionStatus {
    data object TransactionCancelled : TicketsPaymentTransactionStatus()
    data object TransactionTerminated : TicketsPaymentTransactionStatus()
    data class SamsungPayTransactionStarting(val uri: String) : TicketsPaymentTransactionStatus()
}
