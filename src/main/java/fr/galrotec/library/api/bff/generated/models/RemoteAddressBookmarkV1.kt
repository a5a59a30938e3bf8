/*
 * Serializable address bookmark in which every field is required except the postal address, which
 * defaults to null when the input omits it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteAddressBookmarkV1(
  @SerialName(value = "id") val id: kotlin.String,
  @SerialName(value = "name") val name: kotlin.String,
  @SerialName(value = "type") val type: RemoteAddressBookmarkTypeV1,
  @SerialName(value = "coordinates") val coordinates: RemoteGeographicCoordinatesV1,
  @SerialName(value = "address") val address: RemotePoiAddressV2? = null,
)
