/*
 * Serializable model of a theoretical next stop: a destination name and an Instant, plus optional
 * flags and notes.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Fields defaulting to null may be missing from decoded input; destinationName and dateTime are
 * required.
 */
@Serializable
public data class RemoteTheoreticalNextStopV3(
    val destinationName: String,
    val dateTime: Instant,
    val additionalWaitingTimeNote: String? = null,
    val isFirst: Boolean? = null,
    val isLast: Boolean? = null,
    val replacementLineId: String? = null,
    val servicePatternName: String? = null,
)
