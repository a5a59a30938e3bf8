/*
 * Serializable error body whose error field can only be the "No itinerary found" value, alongside
 * RemoteBffErrorResponse's status code, message and optional error code.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteNoItineraryFoundErrorResponse(
    override val statusCode: Int,
    override val message: String,
    override val errorCode: String? = null,
    public val error: RemoteError,
) : RemoteBffErrorResponse {
    @Serializable
    public enum class RemoteError {
        /**
         * Decoding any other error text fails, because this enum has no other entry.
         */
        @SerialName(value = "No itinerary found")
        NO_ITINERARY_FOUND,
    }
}
