/*
 * Serializable snapshot of next stops for one line and direction at a stop area, holding real-time
 * and theoretical lists side by side.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * currentTime is read and written as ISO-8601 text; defaulted properties may be absent from input
 * and then become null.
 */
@Serializable
data class RemoteViewNextStopsV4(
    @Serializable(InstantIso8601Serializer::class) val currentTime: Instant,
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    val nextStops: List<RemoteRealTimeNextStopV3>,
    val theoreticalNextStops: List<RemoteTheoreticalNextStopV3>,
    val activeSituation: ActiveSituation? = null,
    val numberOfFirstNextStops: Double? = null,
    val numberOfLastNextStops: Double? = null,
) {
    /**
     * When activeSituation is present, both its criticity and its message are required.
     */
    @Serializable
    data class ActiveSituation(
        val criticity: RemoteSituationCriticityV1,
        val message: String,
    )
}
