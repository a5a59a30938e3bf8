/*
 * Models a not-implemented error body for kotlinx.serialization that shares the common
 * error-response fields; errorCode stays null if omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteNotImplementedErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    public val error: RemoteError,
) : RemoteBffErrorResponse {
    @Serializable
    public enum class RemoteError {
        /**
         * The error field must carry exactly this string to decode to this constant.
         */
        @SerialName(value = "Not Implemented")
        NOT_IMPLEMENTED,
    }
}
