package fr.galrotec.feature.tickets.common.tracker

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.library.analytics.util.EventParameters

/**
 * Represents a transaction on tickets application.
 */
@StabilityInferred(parameters = 1)
data class TicketsEcommerceTransaction(
    /** The total price of transaction. */
    val totalPrice: Double,
    /** The currency code of the transaction. */
    val currency: String,
    /** All items in transaction. */
    val ecommerceItems: List<TicketsEcommerceItem>,
    /** The payment means used in the transaction. */
    val paymentMeans: String?,
    /** The unique identifier of the transaction. */
    val transactionId: String?,
    val loadingSupport: String
) {
    /**
     * Converts this model to a [EventParameters] to send it to the analytics.
     */
    internal fun toEventParameters(): EventParameters {
        // Captured under its own name so the lambda below refers to the transaction explicitly.
        val transaction = this
        return EventParameters { eventParams ->
            eventParams.setParam("loading_support", transaction.loadingSupport)
            // The total price is sent under the "value" key.
            eventParams.setParam("value", transaction.totalPrice)
            eventParams.setParam("currency", transaction.currency)
            // Each item becomes one bundle. An empty list still sends the "items" key.
            eventParams.setParam("items", transaction.ecommerceItems.map { ticketsEcommerceItem ->
                ticketsEcommerceItem.toBundle()
            })
            // Optional fields are only added when non-null, so a missing value leaves the key
            // absent rather than null.
            transaction.paymentMeans?.let { paymentMeans -> eventParams.setParam("affiliation", paymentMeans) }
            transaction.transactionId?.let { transactionId -> eventParams.setParam("transaction_id", transactionId) }
        }
    }
}
