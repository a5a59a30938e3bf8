/*
 * Wraps the user contract list under an `items` key that must be present, since it has no default.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteNlpUserContractsResponse(
    val items: List<RemoteNlpUserContractResponse>,
)
