/*
 * Serializable error body implementing RemoteBffErrorResponse, plus an error enum with a single
 * value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteSameOriginAndDestinationErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError
) : RemoteBffErrorResponse{

    @Serializable
    enum class RemoteError {
        /**
         * The value on the wire is "Bad Request", not the constant name.
         */
        @SerialName("Bad Request")
        BAD_REQUEST
    }
}
