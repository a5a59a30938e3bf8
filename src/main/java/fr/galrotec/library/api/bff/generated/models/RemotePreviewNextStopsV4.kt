/*
 * Carries the upcoming stops at one stop area for one line and direction, listing real-time and
 * scheduled stops side by side with an optional situation severity.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Because situationCriticity has a default, kotlinx serialization lets it be missing from the
 * input and decodes it as null.
 */
@Serializable
data class RemotePreviewNextStopsV4(
    val currentTime: Instant,
    val stopAreaId: String,
    val stopAreaName: String,
    val lineId: String,
    val directionId: String,
    val nextStops: List<RemoteRealTimeNextStopV3>,
    val theoreticalNextStops: List<RemoteTheoreticalNextStopV3>,
    val situationCriticity: RemoteSituationCriticityV1? = null,
)
