package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Représente un arrêt.
 *
 * @property id Identifiant de l'arrêt.
 * @property labels Libellés de l'arrêt.
 * @property coordinates Coordonnées géographiques de l'arrêt.
 * @property lines Liste des lignes desservant cet arrêt.
 * @property stopArea Zone d'arrêt à laquelle appartient cet arrêt.
 * @property ariane Lien Ariane de l'arrêt.
 * @property transitIds Identifiants des transits à cet arrêt.
 * @property transits Transits à cet arrêt.
 */

@Serializable
public data class RemoteStopPlaceV2(
    val id: String,
    val labels: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lines: List<RemoteLineV14>,
    val stopArea: RemoteStopAreaV1,
    val ariane: RemoteArianeLinkV1? = null,
    val transitIds: List<String>? = null,
    val transits: List<RemoteTransitV2>? = null,
)
