/*
 * Carries one ride's data through kotlinx.serialization, with both estimated times read and
 * written as ISO-8601 text.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The start and end times, itinerary and cost must be present when decoding. The seven other
 * fields default to null, so input that lacks them still decodes.
 */
@Serializable
data class RemoteVtcRideV3(
    @Serializable(with = InstantIso8601Serializer::class)
    val estimatedUtcStartTime: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val estimatedUtcEndTime: Instant,
    val rideItinerary: RemoteRideItineraryV1,
    val cost: RemoteVtcCostV2,
    val creditCard: RemoteCreditCardV2? = null,
    val distance: RemoteDistanceV1? = null,
    val driver: RemoteVtcDriverV1? = null,
    val minutesBeforeArrivalToDestination: Double? = null,
    val minutesBeforeDriverReachesClient: Double? = null,
    val vehicleLocation: RemoteGeographicCoordinatesV1? = null,
    val waitingTime: RemoteVtcWaitingTimeV1? = null,
)
