/*
 * Serializable ride address pairing address text with coordinates; both are required, since
 * neither has a default.
 */
package fr.galrotec.library.api.bff.maas.model

import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import kotlinx.serialization.Serializable

@Serializable
data class RemoteRideAddressV2(
    val address: String,
    val coordinates: RemoteGeographicCoordinatesV1
)
