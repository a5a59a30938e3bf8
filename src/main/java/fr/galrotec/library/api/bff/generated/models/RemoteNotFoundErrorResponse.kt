/*
 * Models a not-found error body for kotlinx.serialization and fits the shared error-response type,
 * with errorCode left null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteNotFoundErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    public val error: RemoteError,
) : RemoteBffErrorResponse {
    @Serializable
    public enum class RemoteError {
        /**
         * Decoding maps only this exact JSON string to the constant.
         */
        @SerialName(value = "Not Found")
        NOT_FOUND,
    }
}
