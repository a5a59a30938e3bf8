/*
 * Carries one real-time next-stop entry: direction and destination names, a status, and optional
 * waiting time, notes and identifiers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Optional fields left out of the input decode as null, but decoding fails if directionName,
 * destinationName or status is missing.
 */
@Serializable
public data class RemoteRealTimeNextStopV2(
    val directionName: kotlin.String,
    val destinationName: kotlin.String,
    val status: RemoteNextStopStatusV2,
    val additionalWaitingTimeNote: kotlin.String? = null,
    val directionId: kotlin.String? = null,
    val rawFallback: kotlin.String? = null,
    val servicePatternName: kotlin.String? = null,
    val waitingTimeInMinutes: kotlin.Int? = null,
)
