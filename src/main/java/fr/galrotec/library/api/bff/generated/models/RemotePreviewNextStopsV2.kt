/*
 * Serializable model pairing real-time and theoretical upcoming stops for one stop area, line and
 * direction at a given instant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * currentTime is read and written as ISO-8601 text, and the three names default to null, so input
 * may omit them.
 */
@Serializable
data class RemotePreviewNextStopsV2(
    @Serializable(with = InstantIso8601Serializer::class)
    val currentTime: Instant,
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    val nextStops: List<RemoteRealTimeNextStopV2>,
    val theoreticalNextStops: List<RemoteTheoreticalNextStopV1>,
    val groupOfLinesName: String? = null,
    val lineName: String? = null,
    val stopAreaName: String? = null,
)
