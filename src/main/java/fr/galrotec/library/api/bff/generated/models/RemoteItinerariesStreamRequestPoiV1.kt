/*
 * Point-of-interest payload whose id, type and coordinates must all be present when decoded.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerariesStreamRequestPoiV1(
    val id: String,
    val type: String,
    val coordinates: RemoteGeographicCoordinatesV1,
)
