/*
 * Same fields as RemoteSearchVtcOffersRequestV5, except that the provider is serialized under the
 * key providerId; userId is still optional.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteSearchVtcOffersRequestV6(
  public val origin: RemoteRideAddressV2,
  public val destination: RemoteRideAddressV2,
  public val providerId: String,
  public val userId: String? = null,
)
