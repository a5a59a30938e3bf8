/*
 * Carries one itineraries stream response: metadata plus lists of itineraries, providers, lines
 * and tags.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * None of the five properties has a default, so decoding fails when any key is absent.
 */
@Serializable
data class RemoteItinerariesStreamV3(
    val metadata: RemoteItineraryStreamMetadataV3,
    val itineraries: List<RemoteItineraryStreamV3>,
    val providers: List<RemoteProviderV2>,
    val lines: List<RemoteItineraryStreamLineV1>,
    val tags: List<RemoteItineraryStreamTagStructureV1>,
)
