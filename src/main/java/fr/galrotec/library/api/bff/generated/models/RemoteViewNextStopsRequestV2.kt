package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * @param ids Targets of the next stops request
 * @param mode Search mode
 * @param startDate Start dateTime for the expected stops to be fetched
 */
@Serializable
public data class RemoteViewNextStopsRequestV2(
    @Serializable(with = RemoteNextStopsRequestIdV1Serializer::class)
    val ids: RemoteNextStopsRequestIdV1,
    val mode: RemoteMode? = null,
    val startDate: Instant? = null,
) {
    /**
     * Search mode of the next stops request.
     */
    @Serializable
    public enum class RemoteMode {
        /**
         * The JSON carries these lowercase SerialName strings, not the constant names, so renaming
         * a constant keeps the wire format while editing a SerialName changes it.
         */
        @SerialName(value = "next")
        NEXT,
        @SerialName(value = "delayed")
        DELAYED,
        @SerialName(value = "first")
        FIRST,
        @SerialName(value = "last")
        LAST,
    }
}
