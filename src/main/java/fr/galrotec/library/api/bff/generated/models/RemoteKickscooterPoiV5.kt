package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 *
 * @param id - Identifiant unique du point d'interet
 * @param displayName - Nom du point d'interet
 * @param coordinates - Coordonnees geographiques
 * @param type - Type de l'offre
 * @param providerId - Identifiant technique du prestataire
 * @param currentRangeInKm - Autonomie en km
 * @param externalProviderId - Identifiant externe du prestataire
 * @param batteryPercentage - Pourcentage de batterie du vehicule
 * @param offerReference - Identifiant unique de l'offre associee au vehicule
 * @param distanceFromTarget - Distance entre la position et le resultat
 * @param licencePlate - Plaque d'immatriculation du vehicule
 * @param vehicleCode - Code externe permettant d'identifier le vehicule
 */
@Serializable
data class RemoteKickscooterPoiV5(

  /* Identifiant unique du point d'interet */
  val id: kotlin.String,

  /* Nom du point d'interet */
  val displayName: kotlin.String,

  /* Coordonnees geographiques */
  val coordinates: fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1,

  /* Type de l'offre */
  val type: RemoteKickscooterPoiV5.RemoteType,

  /* Identifiant technique du prestataire */
  val providerId: kotlin.String,

  /* Autonomie en km */
  val currentRangeInKm: kotlin.Int,

  /* Identifiant externe du prestataire */
  val externalProviderId: kotlin.String,

  /* Pourcentage de batterie du vehicule */
  val batteryPercentage: kotlin.Int,

  /* Identifiant unique de l'offre associee au vehicule */
  val offerReference: kotlin.String,

  /* Distance entre la position et le resultat */
  val distanceFromTarget: kotlin.Float? = null,

  /* Plaque d'immatriculation du vehicule */
  val licencePlate: kotlin.String? = null,

  /* Code externe permettant d'identifier le vehicule */
  val vehicleCode: kotlin.String? = null

) : fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPoiV4 {

  /**
   * Type de l'offre
   * Values: KICKSCOOTER
   */
  @Serializable
  enum class RemoteType {
    /**
     * With no SerialName, kotlinx.serialization matches this constant by its exact name, so the
     * JSON "type" value must be "KICKSCOOTER". Under default Json settings, any other string fails
     * to decode the whole object, since this is the only constant and "type" has no default.
     * Adding or renaming a constant changes which payloads are accepted.
     */
    KICKSCOOTER
  }
}
