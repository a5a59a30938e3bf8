/*
 * Serializable model pairing a current time with the next stops on each line.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The currentTime Instant is read and written as an ISO-8601 string through
 * InstantIso8601Serializer.
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteBusStopPointNextStopsV3(
    @Serializable(with = InstantIso8601Serializer::class)
    val currentTime: Instant,
    val nextStopsOnLines: List<RemoteBusNextStopsOnLineV3>,
)
