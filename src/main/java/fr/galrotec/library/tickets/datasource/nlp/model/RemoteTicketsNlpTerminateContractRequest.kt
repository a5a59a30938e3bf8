/*
 * Serializable request model with one required reason string; decoding fails if it is absent.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpTerminateContractRequest(
    val reason: String,
)
