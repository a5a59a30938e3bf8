/*
 * Reports a completed ticket purchase to analytics as a "purchase" event whose parameters come
 * from the checkout's e-commerce transaction.
 */
package fr.galrotec.feature.tickets.payment.tracker

import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject

class TicketingPaymentTracker
@Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {
    /**
     * Track 'purchase' event with event parameters from [ecommerceTransaction] filled with
     * [transactionId].
     */
    fun trackEcommercePaymentSuccess(
        ecommerceTransaction: TicketsEcommerceTransaction,
        transactionId: String?,
    ) {
        // The transaction id, which may be null, is set only on the copy that is turned into event
        // parameters, not on the object the caller passed in.
        analyticsManager.trackEvent(
            "purchase",
            ecommerceTransaction.copy(transactionId = transactionId).toEventParameters(),
        )
    }
}
