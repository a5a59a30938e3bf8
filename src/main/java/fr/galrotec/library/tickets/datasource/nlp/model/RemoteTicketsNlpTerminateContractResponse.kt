/*
 * Kotlinx-serializable response with one required links object; decoding fails when links is
 * missing, since it has no default.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpTerminateContractResponse(
    val links: RemoteTicketsNlpTerminateContractLinksResponse
)
