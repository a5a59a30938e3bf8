/*
 * Models a serializable stream section: its id, the ids of the itineraries it holds, and optional
 * subsections.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * With subsections defaulting to null, kotlinx.serialization decodes input that omits that field.
 */
@Serializable
public data class RemoteItineraryStreamMetadataSectionV3(
    public val id: RemoteItineraryStreamMetadataSectionIdV2,
    public val itinerariesIds: List<String>,
    public val subsections: List<RemoteItineraryStreamMetadataSubSectionV2>? = null,
)
