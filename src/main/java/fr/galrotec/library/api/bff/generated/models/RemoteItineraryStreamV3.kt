package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Departure and arrival are read and written as ISO-8601 strings, not epoch numbers. Decoding
 * fails if any property without a default is missing from the payload; the last five may be absent
 * and then decode as null.
 */
@Serializable
public data class RemoteItineraryStreamV3(
  /**
   * Id de l'itinéraire
   */
  public val id: String,
  /**
   * Date et heure de départ de l'itinéraire
   */
  @Serializable(with = InstantIso8601Serializer::class)
  public val departureDateTime: Instant,
  /**
   * Date et heure d'arrivée de l'itinéraire
   */
  @Serializable(with = InstantIso8601Serializer::class)
  public val arrivalDateTime: Instant,
  public val segments: List<RemoteItineraryStreamSegmentV2>,
  /**
   * Durée estimée de l'itinéraire
   *
   * Format : en secondes
   */
  public val durationInSeconds: Int,
  /**
   * Dépense calorique estimée de l'itinéraire
   */
  public val caloricExpenditure: Double,
  public val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
  /**
   * Nombre de connexions sur l'itinéraire
   */
  public val numberOfConnections: Int,
  public val trackingId: String,
  public val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
  public val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV1? = null,
  public val cost: RemoteItineraryStreamCostV2? = null,
  public val profile: String? = null,
  public val signature: String? = null,
)
