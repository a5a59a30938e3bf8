/*
 * Carries one flag saying whether the contract sealing is forced.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

internal data class RemoteTicketsNlpSealContractRequest(
    val isForcedSealing: Boolean,
)
