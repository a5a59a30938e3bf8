/*
 * Serializable forbidden-error payload that fills the shared RemoteBffErrorResponse properties and
 * adds an error field limited to one value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteForbiddenErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError,
) : RemoteBffErrorResponse {
    @Serializable
    public enum class RemoteError {
        /**
         * Maps the wire string "Forbidden" to FORBIDDEN, so any other error value fails decoding.
         */
        @SerialName("Forbidden")
        FORBIDDEN,
    }
}
