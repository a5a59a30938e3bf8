/*
 * Serializable wrapper around one coordinates value, which is required because it has no default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteHomeRequestV1(
    val coordinates: RemoteGeographicCoordinatesV1,
)
