/*
 * Serializable request body holding an id, contract name and action, all strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAuditTLDHRequestV1(
    val id: String,
    val contractName: String,
    val action: String
)
