package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Every field lacks a default and is non-null, so a JSON body missing or nulling any field fails
 * decoding; lists may be empty but must be present.
 */
@Serializable
data class RemoteItinerariesStreamV9(
    /**
     * Global info about what it's been retrieved
     */
    val metadata: RemoteItineraryStreamMetadataV6,
    /**
     * List of itineraries that wraps results
     */
    val itineraries: List<RemoteItineraryStreamV9>,
    /**
     * List of providers that requested sections
     */
    val providers: List<RemoteProviderV2>,
    /**
     * List of lines implicated in the solutions
     */
    val lines: List<RemoteItineraryStreamLineV2>,
    /**
     * List of tags for the filter and sort
     */
    val tags: List<RemoteItineraryStreamTagStructureV1>,
    /**
     * Filter options for user to filter on his final result (if applied)
     */
    val filterOptions: RemoteItineraryStreamFilterOptionsV1,
)
