/*
 * Models a ride's JSON payload for kotlinx.serialization, with four required fields (start and end
 * instants, itinerary, cost) and seven optional ones that default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each JSON key equals its property name, and the Instant fields use kotlinx-datetime's ISO-8601
 * string serializer. Decoding fails if a required key is missing, while an absent optional key
 * keeps its null default.
 */
@Serializable
data class RemoteVtcRideV2 (

    @SerialName(value = "estimatedUtcStartTime")
    val estimatedUtcStartTime: Instant,

    @SerialName(value = "estimatedUtcEndTime")
    val estimatedUtcEndTime: Instant,

    @SerialName(value = "rideItinerary")
    val rideItinerary: RemoteRideItineraryV1,

    @SerialName(value = "cost")
    val cost: RemoteVtcCostV1,

    @SerialName(value = "creditCard")
    val creditCard: RemoteCreditCardV2? = null,

    @SerialName(value = "distance")
    val distance: RemoteDistanceV1? = null,

    @SerialName(value = "driver")
    val driver: RemoteVtcDriverV1? = null,

    @SerialName(value = "minutesBeforeArrivalToDestination")
    val minutesBeforeArrivalToDestination: Double? = null,

    @SerialName(value = "minutesBeforeDriverReachesClient")
    val minutesBeforeDriverReachesClient: Double? = null,

    @SerialName(value = "vehicleLocation")
    val vehicleLocation: RemoteGeographicCoordinatesV1? = null,

    @SerialName(value = "waitingTime")
    val waitingTime: RemoteVtcWaitingTimeV1? = null

)
