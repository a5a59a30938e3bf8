/*
 * Serializable vehicle details; every field has a default, so any may be missing when decoding.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteVehicleForHireDriverVehicleV1(
  val numberPlate: String = "",
  val model: String = "",
  val brand: String = "",
  val color: String? = null
)
