/*
 * Holds one real-time next-stop entry as a data class that kotlinx.serialization can encode and
 * decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * When decoding, only destinationName and status must be present; every other property falls back
 * to null if it is missing.
 */
@Serializable
public data class RemoteRealTimeNextStopV3(
    val destinationName: String,
    val status: RemoteNextStopStatusV2,
    val additionalWaitingTimeNote: String? = null,
    val dateTime: Instant? = null,
    val rawFallback: String? = null,
    val servicePatternName: String? = null,
    val waitingTimeInMinutes: Int? = null,
)
