package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataSectionV2(
    val id: RemoteItineraryStreamMetadataSectionIdV2,
    val indexes: List<Int>,
    val subsections: List<RemoteItineraryStreamMetadataSubSectionV1>? = null,
)
