/*
 * Serializable value carrying a required destination and status, plus five optional fields that
 * default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Properties with a null default may be missing when decoding, but destinationName and status must
 * be present.
 */
@Serializable
data class RemoteRealTimeNextStopV4(
    val destinationName: RemoteLabelsV1,
    val status: RemoteNextStopStatusV3,
    val additionalWaitingTimeNote: kotlin.String? = null,
    val dateTime: Instant? = null,
    val rawFallback: kotlin.String? = null,
    val servicePatternName: kotlin.String? = null,
    val waitingTimeInMinutes: kotlin.Int? = null,
)
