package fr.galrotec.library.api.bff.generated.models

/**
 * Retour de la vue des prochains arrêts.
 *
 * @param currentTime Horodatage actuel de la vue.
 * @param stopAreaId Identifiant de la station (zone d'arrêt) concernée par cette vue.
 * @param lineId Identifiant de la ligne concernée par cette vue
 * @param directionId Identifiant de la direction concernée par cette vue
 * @param nextStops Prochains arrêts en temps réel.
 * @param theoreticalNextStops Prochains arrêts théoriques.
 * @param isLineEnd Si vrai, l'arrêt sur lequel porte la vue est le dernier de sa ligne dans la direction concernée par la vue.
 * @param activeSituation Situation active pour l'arrêt, la ligne et la destination demandés, s'il y en a une.
 * @param numberOfFirstNextStops Nombre de prochains arrêts à garder au début de la liste.
 * @param numberOfLastNextStops Nombre de prochains arrêts à garder à la fin de la liste.
 */
@kotlinx.serialization.Serializable

data class RemoteViewNextStopsV7(
    val currentTime: kotlin.time.Instant,
    val stopAreaId: kotlin.String,
    val lineId: kotlin.String,
    val directionId: kotlin.String,
    val nextStops: kotlin.collections.List<RemoteRealTimeNextStopV3>,
    val theoreticalNextStops: kotlin.collections.List<RemoteTheoreticalNextStopV3>,
    @kotlinx.serialization.SerialName(value = "isLineEnd") val isLineEnd: kotlin.Boolean,
    val activeSituation: RemoteDetailedSituationV7? = null,
    val numberOfFirstNextStops: kotlin.Double? = null,
    val numberOfLastNextStops: kotlin.Double? = null,
)
