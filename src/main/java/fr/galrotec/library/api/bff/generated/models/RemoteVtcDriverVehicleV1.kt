/*
 * Serializable vehicle record nested in RemoteVtcDriverV1; plate, model and brand are required,
 * while color defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVtcDriverVehicleV1(
  public val numberPlate: String,
  public val model: String,
  public val brand: String,
  public val color: String? = null,
) {
}
