/*
 * Holds one serializable snapshot of upcoming stops for a stop area, line and direction, pairing
 * real-time entries with theoretical ones at a given current time.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The two count fields default to null, so kotlinx.serialization accepts input that omits them.
 */
@Serializable
public data class RemoteViewNextStopsV3(
    public val currentTime: Instant,
    public val stopAreaId: String,
    public val lineId: String,
    public val directionId: String,
    public val nextStops: List<RemoteRealTimeNextStopV3>,
    public val theoreticalNextStops: List<RemoteTheoreticalNextStopV3>,
    public val numberOfFirstNextStops: Double? = null,
    public val numberOfLastNextStops: Double? = null,
)
