/*
 * Gives an invoice bill id string its own compile-time type through an inline value class.
 */
package fr.galrotec.domain.tickets.usecases.nlp

@JvmInline
value class NlpInvoiceBillId(val value: String)
