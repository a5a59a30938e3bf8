/*
 * Holds one decoded subscription invoice: contract, billing period, price, reference, dates and
 * status.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates its serializer; only paymentDate may be null.
 */
@Serializable
data class RemoteTicketsNlpSubscriptionInvoiceResponse(
    val contractId: Long,
    val billingPeriod: RemoteTicketsNlpSubscriptionInvoicesBillingPeriod,
    val priceInclTax: Long,
    val invoiceReference: String,
    val creationDate: String,
    val paymentDate: String?,
    val status: RemoteTicketsNlpSubscriptionInvoicesBillingStatus,
)
