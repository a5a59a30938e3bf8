/*
 * Carries a required status, plus detail text and reasons that become null when absent from the
 * serialized input.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteNlpUserContractsStatus(
    val status: RemoteNlpUserContractsStatusStatus,
    val detail: String? = null,
    val reasons: List<RemoteNlpUserContractsStatusReason>? = null,
)
