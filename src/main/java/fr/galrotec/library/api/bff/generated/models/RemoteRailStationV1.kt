/*
 * Holds one rail station's data from a remote API: identity, address, coordinates, served lines,
 * transits, and two optional sections.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization requires every field without a default when decoding, while a missing
 * ariane or facilities becomes null.
 */
@Serializable
data class RemoteRailStationV1(
    val id: String,
    val displayName: String,
    val city: String,
    val postalCode: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lines: List<RemoteLineV13>,
    val transits: List<RemoteTransitV1>,
    val ariane: RemoteArianeLinkV1? = null,
    val facilities: RemoteRailStationFacilitiesV1? = null,
)
