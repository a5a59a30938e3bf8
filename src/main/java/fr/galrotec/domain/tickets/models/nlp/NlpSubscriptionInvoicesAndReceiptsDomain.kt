/*
 * Groups invoice-and-receipt entries into one immutable value holding their list.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpSubscriptionInvoicesAndReceiptsDomain (
    val items: List<NlpSubscriptionInvoiceAndReceiptDomain>
)
