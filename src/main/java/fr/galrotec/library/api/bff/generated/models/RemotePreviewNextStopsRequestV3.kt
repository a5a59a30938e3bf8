/*
 * Serializable request data pairing identifiers, which use a custom serializer, with an optional
 * start instant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Decoding fails if ids is missing because it has no default; a missing startDate decodes as null.
 */
@Serializable
public data class RemotePreviewNextStopsRequestV3 (
    @Serializable(RemoteNextStopsRequestIdV1Serializer::class)
    public val ids: RemoteNextStopsRequestIdV1,
    public val startDate: Instant? = null
)
