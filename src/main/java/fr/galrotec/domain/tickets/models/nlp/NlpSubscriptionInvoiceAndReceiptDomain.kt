/*
 * Pairs a year-month with an invoice and a receipt, either of which may be absent.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlinx.datetime.YearMonth

data class NlpSubscriptionInvoiceAndReceiptDomain(
    val yearMonth: YearMonth,
    val invoiceItem: NlpSubscriptionInvoiceDomain?,
    val receiptItem: NlpSubscriptionReceiptDomain?
)
