/*
 * Holds the data for creating an address bookmark, serialized with kotlinx.serialization; address
 * defaults to null so input may omit it, while operationType, name, type and coordinates must all
 * be present.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new bookmark to create
 */
@Serializable
data class RemoteCreateAddressBookmarkOperationV2(
  @SerialName(value = "operationType") val operationType: RemoteCreateAddressBookmarkOperationV2.RemoteOperationType,
  @SerialName(value = "name") val name: kotlin.String,
  @SerialName(value = "type") val type: RemoteAddressBookmarkTypeV1,
  @SerialName(value = "coordinates") val coordinates: RemoteGeographicCoordinatesV1,
  @SerialName(value = "address") val address: RemotePoiAddressV2? = null,
) : RemoteManageAddressBookmarkOperationV2 {

  /**
   *
   * Values: CREATE
   */ @Serializable
  enum class RemoteOperationType {
    /**
     * Written and read as the lowercase string "create", the only value this operation type has.
     */
    @SerialName(value = "create") CREATE,
  }
}
