/*
 * Serializable tracking-event request body: a required tag, plus metadata that decodes to null
 * when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTrackEventRequestV1(
    val tag: String,
    val metadata: List<RemoteTrackEventMetadataV1>? = null,
)
