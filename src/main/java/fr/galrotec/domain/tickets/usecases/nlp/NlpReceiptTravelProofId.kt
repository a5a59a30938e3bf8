/*
 * Gives a receipt travel proof id string its own compile-time type.
 */
package fr.galrotec.domain.tickets.usecases.nlp

@JvmInline
value class NlpReceiptTravelProofId(val value: String)
