/*
 * Serializable address pairing its text form with its geographic coordinates.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteRideAddressV2(
    val address: String,
    val coordinates: RemoteGeographicCoordinatesV1
)
