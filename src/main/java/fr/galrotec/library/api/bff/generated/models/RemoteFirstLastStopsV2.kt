/*
 * A serializable record pairing a stop area, line and direction with optional first and last stop
 * instants.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Both instants default to null, so either may be absent from the payload, but when present it
 * must be an ISO-8601 string.
 */
@Serializable
data class RemoteFirstLastStopsV2(
  val stopAreaId: String,
  val lineId: String,
  val directionId: String,
  val directionName: String,
  @Serializable(with = InstantIso8601Serializer::class)
  val firstStop: Instant? = null,
  @Serializable(with = InstantIso8601Serializer::class)
  val lastStop: Instant? = null,
)
