/*
 * Holds one streamed itineraries payload as a kotlinx-serializable value: metadata, itinerary
 * results, providers, lines, tags and filter options.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only recommendedRouteInfo has a default, so decoding succeeds when it is absent and leaves it
 * null.
 */
@Serializable
data class RemoteItinerariesStreamV10(
    val metadata: RemoteItineraryStreamMetadataV7,
    val itineraries: List<RemoteItineraryStreamV9>,
    val providers: List<RemoteProviderV2>,
    val lines: List<RemoteItineraryStreamLineV2>,
    val tags: List<RemoteItineraryStreamTagStructureV1>,
    val filterOptions: RemoteItineraryStreamFilterOptionsV1,
    val recommendedRouteInfo: RemoteItineraryStreamRecommendedRouteInfoV1? = null,
)
