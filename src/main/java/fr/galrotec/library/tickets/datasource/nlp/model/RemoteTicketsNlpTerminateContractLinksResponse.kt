/*
 * Serializable links model with one nested href object; unless configured otherwise,
 * kotlinx.serialization uses the property name as its JSON key.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpTerminateContractLinksResponse(
    val getPendingOperationsLinksDTO: RemoteTicketsNlpTerminateContractGetCardPendingOperationsResponse,
)
