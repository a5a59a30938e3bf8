/*
 * Holds a VTC vehicle that kotlinx.serialization encodes and decodes, with type, seat count and
 * assets required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVtcVehicleV3(
  public val type: String,
  public val maxSeats: Int,
  public val assets: RemoteVtcVehicleAssetsV1,
  public val maxLuggages: Int? = null,
)
