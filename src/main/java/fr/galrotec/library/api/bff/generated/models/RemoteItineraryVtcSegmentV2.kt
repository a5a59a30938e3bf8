/*
 * Holds one itinerary segment whose transport mode can only be VTC, as an immutable value that
 * kotlinx.serialization encodes and decodes.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Implements RemoteItinerarySegmentV6, and departureTime is read and written as ISO-8601 text.
 */
@Serializable
public data class RemoteItineraryVtcSegmentV2(
  public val transportMode: RemoteTransportMode,
  public val lengthInKilometers: Double,
  public val providerId: String,
  public val startPoint: RemoteItinerarySegmentPointV1,
  public val endPoint: RemoteItinerarySegmentPointV1,
  public val categories: List<RemoteItineraryVtcSegmentCategoryV1>,
  @Serializable(with = InstantIso8601Serializer::class)
  public val departureTime: Instant,
  public val durationInSeconds: Int,
  public val polylineColor: String,
) : RemoteItinerarySegmentV6 {
  @Serializable
  public enum class RemoteTransportMode {
    /**
     * This is the enum's only constant, so any decoded transportMode is always VTC.
     */
    VTC,
    ;
  }
}
