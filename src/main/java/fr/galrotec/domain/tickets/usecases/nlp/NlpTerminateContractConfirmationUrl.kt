/*
 * Gives a contract termination confirmation URL string its own compile-time type.
 */
package fr.galrotec.domain.tickets.usecases.nlp

@JvmInline
value class NlpTerminateContractConfirmationUrl(val value: String)
