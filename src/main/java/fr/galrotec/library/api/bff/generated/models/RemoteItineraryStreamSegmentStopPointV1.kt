/*
 * Serializable segment stop; name and coordinates are required, while disruption level and id
 * default to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSegmentStopPointV1(
    val name: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1? = null,
    val id: String? = null,
)
