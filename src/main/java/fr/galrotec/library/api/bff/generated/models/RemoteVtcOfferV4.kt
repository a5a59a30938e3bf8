/*
 * Holds one offer's reference, availability and vehicle, plus an optional quote and quote id.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVtcOfferV4(
  public val offerReference: String,
  public val isAvailable: Boolean,
  public val vehicle: RemoteVtcVehicleV3,
  public val quote: RemoteCostV2? = null,
  public val quoteId: String? = null,
)
