/*
 * Serializable snapshot, taken at currentTime, of the real-time and theoretical upcoming stops for
 * one line and direction at a stop area.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Only situationCriticity has a default value, so it is the one field that input may omit when
 * decoding.
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
public data class RemotePreviewNextStopsV5(
    public val currentTime: Instant,
    public val stopAreaId: String,
    public val stopAreaName: String,
    public val lineId: String,
    public val directionId: String,
    public val nextStops: List<RemoteRealTimeNextStopV3>,
    public val theoreticalNextStops: List<RemoteTheoreticalNextStopV3>,
    public val isLineEnd: Boolean,
    public val situationCriticity: RemoteSituationCriticityV1? = null,
)
