package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error response related to the version.
 *
 * @param statusCode Error code, same as HTTP response code
 * @param message Error message
 * @param errorCode Our internal errorCode
 * @param error Kind of error
 */
@Serializable
public data class RemoteVersionErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError,
) : RemoteBffErrorResponse {
    /**
     * Kind of error, serialized with its textual name.
     */
    @Serializable
    public enum class RemoteError {
        /**
         * Only the exact text "Not Acceptable", with its space and capitals, maps to this constant
         * in JSON; the Kotlin name never appears on the wire.
         */
        @SerialName(value = "Not Acceptable")
        NOT_ACCEPTABLE,
    }
}
