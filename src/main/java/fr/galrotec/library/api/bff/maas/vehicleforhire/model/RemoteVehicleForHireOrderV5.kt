/*
 * Holds one vehicle-for-hire order for kotlinx.serialization: reference, status, provider and ride
 * as required fields, with mspReference the only nullable one.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import fr.galrotec.library.api.bff.generated.models.RemoteProviderV1
import kotlinx.serialization.Serializable

@Serializable
data class RemoteVehicleForHireOrderV5(
    val orderReference: String,
    val orderStatus: String,
    val mspReference: String?,
    val provider: RemoteProviderV1,
    val ride: RemoteVehicleForHireRide
)
