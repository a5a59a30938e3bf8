/*
 * Serializable bad-request error body implementing RemoteBffErrorResponse; errorCode defaults to
 * null when the input omits it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteBadRequestErrorResponse (
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError
) : RemoteBffErrorResponse {
    @Serializable
    enum class RemoteError {
        /**
         * Encoded as the JSON string "Bad Request".
         */
        @SerialName("Bad Request")
        BAD_REQUEST
    }
}
