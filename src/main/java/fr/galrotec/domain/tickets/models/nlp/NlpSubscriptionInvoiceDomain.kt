/*
 * Holds one subscription invoice as an immutable value that kotlinx.serialization can encode: its
 * contract, billing period, tax-inclusive price, reference, status, and creation and optional
 * payment instants.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class NlpSubscriptionInvoiceDomain (
    val contractId: Long,
    val billingPeriod: NlpSubscriptionInvoicesBillingPeriodDomain,
    val priceInclTax: Long,
    val invoiceReference: String,
    val creationDate: Instant,
    val paymentDate: Instant?,
    val status: NlpSubscriptionInvoicesBillingStatusDomain
)
