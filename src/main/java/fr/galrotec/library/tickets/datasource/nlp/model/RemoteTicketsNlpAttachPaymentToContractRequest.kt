/*
 * Serializable pairing of a Long id with a name that may be null.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpAttachPaymentToContractRequest(
    val id: Long,
    val name: String?
)
