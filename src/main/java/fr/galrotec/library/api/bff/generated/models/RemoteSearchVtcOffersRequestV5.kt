/*
 * Serializable model of origin and destination addresses plus a provider string; userId may be
 * left out and then defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteSearchVtcOffersRequestV5(
  public val origin: RemoteRideAddressV2,
  public val destination: RemoteRideAddressV2,
  public val provider: String,
  public val userId: String? = null,
)
