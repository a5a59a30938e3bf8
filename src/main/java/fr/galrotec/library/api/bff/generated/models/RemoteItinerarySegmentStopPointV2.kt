/*
 * Serializable stop point of an itinerary segment; disruptionLevel and id may be absent when
 * decoding, becoming null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentStopPointV2(
    val name: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val disruptionLevel: RemoteDisruptionLevelV1? = null,
    val id: String? = null,
)
