package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Point d'intérêt de transport.
 *
 * @property id Identifiant du point d'intérêt.
 * @property displayName Nom à afficher à l'usager.
 * @property accessibilityName Nom destiné à l'accessibilité.
 * @property coordinates Coordonnées géographiques.
 * @property lineIds Identifiants des lignes associées au point d'intérêt.
 * @property distanceFromTarget Distance depuis la cible de recherche.
 * @property address Adresse du point d'intérêt.
 */
@Serializable
data class RemoteTransportPoiV6(
    val id: String,
    val displayName: String,
    val accessibilityName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lineIds: List<String>,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV1? = null,
)
