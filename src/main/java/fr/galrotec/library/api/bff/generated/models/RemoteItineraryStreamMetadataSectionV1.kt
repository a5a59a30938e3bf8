/*
 * Serializable metadata section; id and indexes have no defaults, so decoding requires both, while
 * subsections may be absent and then stays null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataSectionV1(
    val id: RemoteItineraryStreamMetadataSectionIdV1,
    val indexes: List<Int>,
    val subsections: List<RemoteItineraryStreamMetadataSubSectionV1>? = null,
)
