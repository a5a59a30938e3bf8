/*
 * Holds one micromobility order summary as a kotlinx-serializable value, grouping offer reference,
 * provider, vehicle, pricing and optional itinerary.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Because rideItinerary defaults to null, decoding accepts input that omits it.
 */
@Serializable
data class RemoteMicromobilityOrderSummaryV5(
    val offerReference: String,
    val provider: RemoteProviderV3,
    val vehicle: RemoteMicromobilityVehicleV2,
    val pricing: RemoteMicromobilityPricingV4,
    val rideItinerary: RemoteRideItineraryV1? = null,
)
