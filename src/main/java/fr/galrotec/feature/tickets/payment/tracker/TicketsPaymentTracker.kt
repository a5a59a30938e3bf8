/*
 * Reports ticket purchase outcomes to three analytics backends: a generic "purchase" event, a
 * Piano page display and a Batch user event. Every event's data comes from the shared
 * TicketsPaymentHelper, through its tmpPaymentData and tmpPurchaseData. Those must be filled in
 * before the matching track call runs, because this class keeps no state of its own.
 */
package fr.galrotec.feature.tickets.payment.tracker

import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.utils.toBatchPriceFormat
import javax.inject.Inject

class TicketsPaymentTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val ticketsPaymentHelper: TicketsPaymentHelper,
    private val batchEventWrapper: BatchEventWrapper
) {
    fun trackEcommercePaymentSuccess(ecommerceAccount: String?) {
        // Sends the stored ecommerce transaction with only its transactionId replaced by the given
        // account, which may be null. Every other field of the stored data is sent unchanged.
        analyticsManager.trackEvent(
            "purchase",
            ticketsPaymentHelper.tmpPaymentData.ecommerceTransaction
                .copy(transactionId = ecommerceAccount)
                .toEventParameters()
        )
    }

    fun trackPaymentDematSuccessfulScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadBuyATicketTicketLoadedSuccessfully)
    }

    fun trackPurchaseSuccess(isSuccess: Boolean) {
        // The purchase outcome is carried only by the event name, so success and failure are
        // separate Batch events with the same attributes.
        val eventName = if (isSuccess) "cm_purchase_OK" else "cm_purchase_KO"

        // Demat purchases are tagged "phone" and all others "pass".
        val support = if (ticketsPaymentHelper.tmpPurchaseData.isDemat) "phone" else "pass"

        batchEventWrapper.trackUserEvent(
            eventName,
            mapOf(
                "product_id" to ticketsPaymentHelper.tmpPurchaseData.productId.toInt(),
                "product_name" to ticketsPaymentHelper.tmpPurchaseData.productName,
                "product_zones" to ticketsPaymentHelper.tmpPurchaseData.zones,
                "product_support" to support,
                "product_quantity" to ticketsPaymentHelper.tmpPurchaseData.qty,
                "product_price" to ticketsPaymentHelper.tmpPurchaseData.price.toBatchPriceFormat()
            ),
            listOfNotNull(
                ticketsPaymentHelper.tmpPurchaseData.validityEndDate?.let { "product_expiration_date" to it }
            ).toMap()
        )
    }
}
