/*
 * Holds one decoded itinerary stream payload: metadata and filter options alongside lists of
 * itineraries, providers, lines and tags.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the six keys is missing.
 */
@Serializable
public data class RemoteItinerariesStreamV8(
    public val metadata: RemoteItineraryStreamMetadataV5,
    public val itineraries: List<RemoteItineraryStreamV8>,
    public val providers: List<RemoteProviderV2>,
    public val lines: List<RemoteItineraryStreamLineV2>,
    public val tags: List<RemoteItineraryStreamTagStructureV1>,
    public val filterOptions: RemoteItineraryStreamFilterOptionsV1,
)
