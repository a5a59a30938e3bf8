/*
 * Describes a hired-vehicle ride as it is decoded from serialized data, including its timing,
 * itinerary, cost, waiting time and optional driver, vehicle position and payment details.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.maas.model.RemoteDistance
import fr.galrotec.library.api.bff.maas.model.RemoteMaasCreditCardV2
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The estimated start and end times are read as ISO-8601 text into instants. Fields defaulting to
 * null may be left out of the input. The itinerary, cost, waiting time and both times have no
 * default, so decoding fails when any of them is missing.
 */
@Serializable
data class RemoteVehicleForHireRide(
    val creditCard: RemoteMaasCreditCardV2? = null,
    @Serializable(InstantIso8601Serializer::class)
    val estimatedUtcStartTime: Instant,
    @Serializable(InstantIso8601Serializer::class)
    val estimatedUtcEndTime: Instant,
    val minutesBeforeDriverReachesClient: Int? = null,
    val minutesBeforeArrivalToDestination: Int? = null,
    val distance: RemoteDistance? = null,
    val rideItinerary: RemoteRideItineraryV1,
    val driver: RemoteVehicleForHireDriverV1? = null,
    val vehicleLocation: RemoteGeographicCoordinatesV1? = null,
    val cost: RemoteVehicleForHireCostV1,
    val waitingTime: RemoteVehicleForHireWaitingTimeV1,
)
