/*
 * Models an internal-server-error body carrying the RemoteBffErrorResponse fields; a missing
 * errorCode decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteInternalServerErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError,
) : RemoteBffErrorResponse {
    @Serializable
    enum class RemoteError {
        /**
         * Decoding accepts only this exact label; any other error text throws.
         */
        @SerialName(value = "Internal Server Error")
        INTERNAL_SERVER_ERROR,
    }
}
