/*
 * Holds one decoded itinerary stream: the itineraries alongside shared providers, lines, tags,
 * filter options and metadata, mapped by kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field other than recommendedRouteInfo is missing, since only that one has
 * a default and it becomes null.
 */
@Serializable
data class RemoteItinerariesStreamV11 (
    val metadata: RemoteItineraryStreamMetadataV8,
    val itineraries: List<RemoteItineraryStreamV9>,
    val providers: List<RemoteProviderV2>,
    val lines: List<RemoteItineraryStreamLineV2>,
    val tags: List<RemoteItineraryStreamTagStructureV1>,
    val filterOptions: RemoteItineraryStreamFilterOptionsV1,
    val recommendedRouteInfo: RemoteItineraryStreamRecommendedRouteInfoV1? = null,
)
