/*
 * Serializable driver record with a nested vehicle; only photo may be omitted when decoding.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteVehicleForHireDriverV1(
  val firstName: String,
  val lastName: String,
  val photo: String? = null,
  val phoneNumber: String,
  val vehicle: RemoteVehicleForHireDriverVehicleV1
)
