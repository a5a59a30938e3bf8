/*
 * Describes a micromobility order summary as a kotlinx-serializable data class combining an offer
 * reference, provider, vehicle, pricing and an optional ride itinerary.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only rideItinerary has a default, so decoding input without it yields null, while the other four
 * properties must be present.
 */
@Serializable
public data class RemoteMicromobilityOrderSummaryV6(
    public val offerReference: String,
    public val provider: RemoteProviderV4,
    public val vehicle: RemoteMicromobilityVehicleV2,
    public val pricing: RemoteMicromobilityPricingV4,
    public val rideItinerary: RemoteRideItineraryV1? = null,
)
