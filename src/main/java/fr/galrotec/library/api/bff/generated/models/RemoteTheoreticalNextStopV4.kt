package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Next stop in a trip with additional information.
 *
 * @property destinationName Destination name to be displayed
 * @property dateTime Date and time at which the stop point is supposed to be reached
 * @property additionalWaitingTimeNote Additional description about the waiting time
 * @property isFirst True if this stop is the first one of the trip.
 * @property isLast True if this stop is the last one of the trip.
 * @property replacementLineId Replacement transport's line id
 * @property servicePatternName Technical name of the service pattern
 */
@Serializable
public data class RemoteTheoreticalNextStopV4(
    val destinationName: RemoteLabelsV1,
    val dateTime: Instant,
    val additionalWaitingTimeNote: String? = null,
    val isFirst: Boolean? = null,
    val isLast: Boolean? = null,
    val replacementLineId: String? = null,
    val servicePatternName: String? = null,
)
