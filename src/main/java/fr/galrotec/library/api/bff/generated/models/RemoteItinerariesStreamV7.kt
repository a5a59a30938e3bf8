/*
 * Holds one itinerary stream payload as a serializable value, grouping metadata, itineraries,
 * providers, lines, tags and filter options.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any of the six fields is absent.
 */
@Serializable
data class RemoteItinerariesStreamV7(
    val metadata: RemoteItineraryStreamMetadataV5,
    val itineraries: List<RemoteItineraryStreamV7>,
    val providers: List<RemoteProviderV2>,
    val lines: List<RemoteItineraryStreamLineV2>,
    val tags: List<RemoteItineraryStreamTagStructureV1>,
    val filterOptions: RemoteItineraryStreamFilterOptionsV1
)
