/*
 * Groups stream metadata with lists of itineraries, providers and lines into one serializable
 * payload.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class RemoteItinerariesStreamV1(
    val metadata: RemoteItineraryStreamMetadataV1,
    val itineraries: List<RemoteItineraryStreamV1>,
    val providers: List<RemoteProviderV2>,
    val lines: List<RemoteItineraryStreamLineV1>,
)
