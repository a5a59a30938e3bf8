/*
 * Serializable bookmark operation that deletes the transit identified by transitId, implementing
 * RemoteManageTransitsBookmarksOperationV1.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteDeleteTransitBookmarkOperationV1(
    val operationType: RemoteOperationType,
    val transitId: String,
) : RemoteManageTransitsBookmarksOperationV1 {
    @Serializable
    enum class RemoteOperationType {
        /**
         * DELETE is the only operation type and is written and read as the string "delete".
         */
        @SerialName(value = "delete")
        DELETE,
    }
}
