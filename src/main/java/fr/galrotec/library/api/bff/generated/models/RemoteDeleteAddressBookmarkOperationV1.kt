/*
 * Serializable operation that deletes the address bookmark with the given id; it can be used as
 * either the V1 or the V2 bookmark-management operation type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteDeleteAddressBookmarkOperationV1(
    public val id: String,
    public val operationType: RemoteOperationType,
) : RemoteManageAddressBookmarkOperationV1,
    RemoteManageAddressBookmarkOperationV2 {
    @Suppress("PLUGIN_IS_NOT_ENABLED")
    @Serializable
    public enum class RemoteOperationType {
        /**
         * This is the only constant, so operationType always serializes as "delete".
         */
        @SerialName(value = "delete") DELETE,
    }
}
