/*
 * Holds one serializable itinerary stream payload: the itinerary list alongside its metadata,
 * provider, line and tag lists, and filter options.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx decoding fails unless every field is present in the input.
 */
@Serializable
public data class RemoteItinerariesStreamV6(
    val metadata: RemoteItineraryStreamMetadataV5,
    val itineraries: List<RemoteItineraryStreamV6>,
    val providers: List<RemoteProviderV2>,
    val lines: List<RemoteItineraryStreamLineV1>,
    val tags: List<RemoteItineraryStreamTagStructureV1>,
    val filterOptions: RemoteItineraryStreamFilterOptionsV1,
)
