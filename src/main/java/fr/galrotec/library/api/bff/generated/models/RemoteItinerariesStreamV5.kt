/*
 * Groups stream metadata with lists of itineraries, providers, lines and tags into one
 * serializable value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the five fields is missing.
 */
@Serializable
data class RemoteItinerariesStreamV5(

    val metadata: RemoteItineraryStreamMetadataV4,

    val itineraries: List<RemoteItineraryStreamV5>,

    val providers: List<RemoteProviderV2>,

    val lines: List<RemoteItineraryStreamLineV1>,

    val tags: List<RemoteItineraryStreamTagStructureV1>
)
