/*
 * Holds the serializable body of an unauthorized error, with a status code, a message, an error
 * code that defaults to null when absent, and an error tag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unauthorized error response.
 */
@Serializable
data class RemoteUnauthorizedErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError
) : RemoteBffErrorResponse {

    /**
     * Values: UNAUTHORIZED
     */
    @Serializable
    enum class RemoteError {
        /**
         * The JSON text "Unauthorized" maps to this constant, so with default Json settings any
         * other error string fails decoding.
         */
        @SerialName(value = "Unauthorized") UNAUTHORIZED,
    }
}
