/*
 * Holds one next-stops response for a stop area, line and direction, pairing real-time and
 * theoretical stop lists; kotlinx.serialization encodes it, and optional fields left out of the
 * input decode as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Marked deprecated, so each use compiles with a warning; currentTime is read and written as an
 * ISO-8601 string through InstantIso8601Serializer.
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteViewNextStopsV2(
    @Serializable(with = InstantIso8601Serializer::class)
    val currentTime: Instant,
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    val nextStops: List<RemoteRealTimeNextStopV2>,
    val theoreticalNextStops: List<RemoteTheoreticalNextStopV1>,

    val groupOfLinesName: String? = null,

    val lineName: String? = null,

    val numberOfFirstNextStops: Double? = null,

    val numberOfLastNextStops: Double? = null,

    val stopAreaName: String? = null
)
