/*
 * Serializable unprocessable-entity error body that implements RemoteBffErrorResponse, where
 * errorCode defaults to null when absent and error is decoded into a single-value enum.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteUnprocessableEntityErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError,
) : RemoteBffErrorResponse {
    @Serializable
    enum class RemoteError {
        /**
         * In JSON this only value is written and read as this exact text, not as the constant's
         * name.
         */
        @SerialName(value = "Unprocessable Entity")
        UNPROCESSABLE_ENTITY,
    }
}
