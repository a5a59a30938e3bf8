/*
 * Serializable model grouping optional front, middle and rear detail entries of one shared type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Each position defaults to null, so kotlinx decoding accepts input that omits any of them.
 */
@Serializable
data class RemoteItineraryStreamEndPlatformMappingV1(
    val front: RemoteItineraryStreamEndPlatformMappingDetailV1? = null,
    val middle: RemoteItineraryStreamEndPlatformMappingDetailV1? = null,
    val rear: RemoteItineraryStreamEndPlatformMappingDetailV1? = null,
)
