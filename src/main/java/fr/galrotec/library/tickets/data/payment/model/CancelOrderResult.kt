/*
 * Outcomes of cancelling an order; all four cases are singleton objects carrying no data.
 */
package fr.galrotec.library.tickets.data.payment.model

sealed class CancelOrderResult {
    data object Success : CancelOrderResult()
    data object ReStartOperation : CancelOrderResult()
    data object TokenInvalidated : CancelOrderResult()
    data object Error : CancelOrderResult()
}
