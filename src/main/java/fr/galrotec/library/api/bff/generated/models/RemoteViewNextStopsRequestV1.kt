/*
 * Models a serializable request for upcoming stops at one stop area, line and direction, with an
 * optional mode and an optional start time.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * startDate is read and written as ISO-8601 text through InstantIso8601Serializer, and mode and
 * startDate fall back to null when their keys are absent from the input.
 */
@Serializable
public data class RemoteViewNextStopsRequestV1(
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    val mode: RemoteMode? = null,
    @Serializable(InstantIso8601Serializer::class)
    val startDate: Instant? = null,
) {
    /**
     * Each constant is read and written under its lowercase SerialName, so renaming a constant
     * leaves the wire format unchanged.
     */
    @Serializable
    public enum class RemoteMode {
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
