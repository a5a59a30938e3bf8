/*
 * Holds a VTC vehicle type that kotlinx.serialization encodes and decodes, with id, assets and
 * seat count required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVtcVehicleTypeV1(
  public val id: String,
  public val assets: RemoteVehicleTypeAssetsV1,
  public val maxSeats: Int,
  public val maxLuggages: Int? = null,
)
