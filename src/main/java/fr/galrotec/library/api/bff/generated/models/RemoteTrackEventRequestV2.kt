/*
 * Serializable tracking-event request with a required tag, optional metadata and an optional user
 * id.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Each metadata element is read and written by RemoteTrackEventMetadataV2Serializer rather than a
 * generated serializer.
 */
@Serializable
data class RemoteTrackEventRequestV2(
    val tag: String,
    val metadata: List<@Serializable(with = RemoteTrackEventMetadataV2Serializer::class) RemoteTrackEventMetadataV2>? = null,
    val userId: String? = null,
)
