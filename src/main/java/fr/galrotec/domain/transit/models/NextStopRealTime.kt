/*
 * A real-time upcoming stop usable as a NextStop, where the wait in minutes, the timestamp and the
 * raw fallback may each be null but the status is always set.
 */
package fr.galrotec.domain.transit.models

import fr.galrotec.library.core.domain.models.Labels
import kotlin.time.Instant

data class NextStopRealTime(
    val waitingTimeInMinutes: Int?,
    val dateTime: Instant?,
    val status: NextStopStatus,
    val rawFallback: String?,
    override val destinationName: Labels,
    override val servicePatternName: String?,
    override val additionalNote: String?,
) : NextStop
