package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Details of a micromobility order.
 */
@Serializable
public data class RemoteMicromobilityOrderSummaryV1(
  val vendor: RemoteVendorV1,
  val vehicle: RemoteMicromobilityVehicleV1,
  val pricing: RemoteMicromobilityPricingV1,
  val rideItinerary: RemoteRideItineraryV1? = null,
)
