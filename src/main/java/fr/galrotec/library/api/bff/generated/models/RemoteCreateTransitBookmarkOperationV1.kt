/*
 * Serializable model of one bookmark-creation operation, pairing a transit id with an operation
 * type tag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteCreateTransitBookmarkOperationV1(
    public val operationType: RemoteOperationType,
    public val transitId: String,
) : RemoteManageTransitsBookmarksOperationV1 
{

    @Serializable
    public enum class RemoteOperationType {
        /**
         * Encoded and decoded as "create", not the constant name "CREATE".
         */
        @SerialName("create") CREATE,
    }
}
