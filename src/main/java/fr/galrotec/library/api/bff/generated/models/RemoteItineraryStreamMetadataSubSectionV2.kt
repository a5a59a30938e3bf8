/*
 * Serializable data holder pairing a subsection identifier with a list of itinerary id strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataSubSectionV2 (

    val id: RemoteItineraryStreamMetadataSubSectionIdV2,
    val itinerariesIds: List<String>
)
