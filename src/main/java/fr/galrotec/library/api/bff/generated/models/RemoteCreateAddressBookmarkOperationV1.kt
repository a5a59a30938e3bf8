/*
 * Describes an operation that creates an address bookmark from a name, type and coordinates, with
 * an optional address, as one kind of bookmark operation.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteCreateAddressBookmarkOperationV1(
    public val operationType: RemoteOperationType,
    public val name: String,
    public val type: RemoteAddressBookmarkTypeV1,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val address: RemotePoiAddressV1? = null,
) : RemoteManageAddressBookmarkOperationV1 {

    @Serializable
    public enum class RemoteOperationType {
        /**
         * The value is written as the lowercase string "create", and since it is the only one,
         * operationType always holds it.
         */
        @SerialName("create")
        CREATE,
    }
}
