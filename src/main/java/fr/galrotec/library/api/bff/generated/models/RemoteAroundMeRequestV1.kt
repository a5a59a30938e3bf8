/*
 * Serializable request wrapping one set of geographic coordinates as a nested object.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAroundMeRequestV1(
    val coordinates: fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1,
)
