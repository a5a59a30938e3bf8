/*
 * Serializable record for one itinerary-stream metadata group; every field defaults to null, so
 * any key may be absent when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataGroupV1(
    val itinerariesIndexes: List<Int>? = null,
    val label: String? = null,
    val name: RemoteItineraryStreamMetadataGroupNameV1? = null,
    val trackingId: String? = null,
)
