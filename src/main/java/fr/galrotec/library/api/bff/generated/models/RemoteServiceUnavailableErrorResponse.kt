/*
 * Models a service-unavailable error body for kotlinx.serialization, filling the
 * RemoteBffErrorResponse members plus an error field with a single allowed value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RemoteServiceUnavailableErrorResponse (
    override val statusCode: kotlin.Int,
    override val message: kotlin.String,
    override val errorCode: kotlin.String? = null,
    val error: RemoteError
) : RemoteBffErrorResponse {

    /**
     * Values: SERVICE_UNAVAILABLE
     */
    @Serializable
    
    enum class RemoteError {
        /**
         * Written and read as the text "Service unavailable", not as the constant's name.
         */
        @SerialName(value = "Service unavailable") SERVICE_UNAVAILABLE;
    }

}
