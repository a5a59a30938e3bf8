/*
 * Decodes an error body implementing RemoteBffErrorResponse, where errorCode may be absent and
 * then defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteRangeNotSatisfiableResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    val error: RemoteError,
) : RemoteBffErrorResponse {
    @Serializable
    enum class RemoteError {
        /**
         * The serialized text differs from the constant name, so decoding expects this exact
         * spaced string.
         */
        @SerialName("Range Not Satisfiable")
        RANGE_NOT_SATISFIABLE,
    }
}
