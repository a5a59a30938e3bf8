/*
 * Serializable response that carries only a status string for a batch deletion of email consents.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteDeleteConsentsBatchEmailResponseV1(
    public val status: String,
)
