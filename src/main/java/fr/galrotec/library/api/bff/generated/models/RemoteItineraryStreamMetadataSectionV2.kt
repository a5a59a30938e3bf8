/*
 * Serializable stream section listing itinerary ids under a section id; its subsections default to
 * null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataSectionV2(
    val id: RemoteItineraryStreamMetadataSectionIdV1,
    val itinerariesIds: List<String>,
    val subsections: List<RemoteItineraryStreamMetadataSubSectionV2>? = null,
)
