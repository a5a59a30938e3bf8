package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Informations sur la course de micromobilité
 */
@Serializable
public data class RemoteMicromobilityRideV6(
  public val rideTime: RemoteMicromobilityRideTimeV3,
  public val pricing: RemoteMicromobilityPricingV4,
  public val creditCard: RemoteCreditCardV2,
  public val vehicle: RemoteMicromobilityVehicleV2,
  public val maxRideDurationInMinutes: Int,
  /**
   * URL pour uploader les photos de stationnement
   */
  public val parkingPhotoUploadUrl: String? = null,
  public val rideItinerary: RemoteRideItineraryV1? = null,
)
