/*
 * Serializable model of the upcoming stops at one stop area for one line and direction, holding
 * real-time and theoretical lists, the current time and an optional disruption notice.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The last three fields default to null, so decoding still succeeds when those keys are absent
 * from the payload.
 */
@Serializable
data class RemoteViewNextStopsV5(
	val currentTime: Instant,
	val stopAreaId: String,
	val lineId: String,
	val directionId: String,
	val nextStops: List<RemoteRealTimeNextStopV3>,
	val theoreticalNextStops: List<RemoteTheoreticalNextStopV3>,
	val isLineEnd: Boolean,
	val activeSituation: ActiveSituation? = null,
	val numberOfFirstNextStops: Double? = null,
	val numberOfLastNextStops: Double? = null
) {
	/**
	 * Pairs a criticity level with its message text.
	 */
	@Serializable
	data class ActiveSituation(
		val criticity: RemoteSituationCriticityV1,
		val message: String
	)
}
