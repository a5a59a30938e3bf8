/*
 * Serializable model holding one required href string, which the links response nests.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpTerminateContractGetCardPendingOperationsResponse(
    val href: String,
)
