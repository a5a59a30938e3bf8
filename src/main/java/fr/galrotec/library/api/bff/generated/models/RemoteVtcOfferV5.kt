/*
 * Describes an offer by reference, availability and vehicle type; a missing quote decodes to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVtcOfferV5(
  public val offerReference: String,
  public val isAvailable: Boolean,
  public val vehicleType: RemoteVtcVehicleTypeV1,
  public val quote: RemoteOfferQuoteV1? = null,
)
