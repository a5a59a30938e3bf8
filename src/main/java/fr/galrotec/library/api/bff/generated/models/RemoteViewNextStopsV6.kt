/*
 * Serializable model of upcoming real-time and theoretical stops for one stop area, line and
 * direction at a given instant, with an optional active situation and optional counts.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteViewNextStopsV6(
    val currentTime: Instant,
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    val nextStops: List<RemoteRealTimeNextStopV3>,
    val theoreticalNextStops: List<RemoteTheoreticalNextStopV3>,
    @SerialName(value = "isLineEnd") val isLineEnd: Boolean,
    val activeSituation: RemoteDetailedSituationV5? = null,
    val numberOfFirstNextStops: Double? = null,
    val numberOfLastNextStops: Double? = null,
)
