/*
 * Holds itinerary stream metadata as a kotlinx-serializable value: a list of sections plus two
 * string identifiers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * editorialConfiguration and tags default to null, so serialized input may omit them.
 */
@Serializable
data class RemoteItineraryStreamMetadataV2(
    val sections: List<RemoteItineraryStreamMetadataSectionV1>,
    val uuid: String,
    val trackingId: String,
    val editorialConfiguration: RemoteItineraryStreamEditorialConfigurationV1? = null,
    val tags: List<RemoteItineraryStreamTagV1>? = null
)
