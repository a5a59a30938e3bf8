/*
 * Serializable conflict error body that fills the RemoteBffErrorResponse contract; errorCode may
 * be absent from the JSON and defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteConflictErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    public val error: RemoteError,
    
) : RemoteBffErrorResponse{
    /**
     * Values: CONFLICT
     */
    
    @Serializable
    public enum class RemoteError {
        /**
         * Decoding needs the error text to be exactly "Conflict", or it fails.
         */
        @SerialName(value = "Conflict")
        CONFLICT,
    }

}
