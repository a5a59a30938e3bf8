package fr.galrotec.feature.route.result.model

import fr.galrotec.domain.nextstops.models.NextStopModel
import java.util.Date

/**
 * Résultat de la recherche d'horaires pour un itinéraire.
 */
sealed class ItineraryNextStopsResult {
    /**
     * Horaires temps réel.
     * @property fetchTime [Date] de récupération des horaires.
     * @property nextStops Liste d'horaires temps réel.
     */
    data class RealTime(
        override val fetchTime: Date,
        override val nextStops: List<NextStopModel.RealTime>
    ) : ItineraryNextStopsResult()

    /**
     * Horaires théoriques.
     * @property fetchTime [Date] de récupération des horaires.
     * @property nextStops Liste d'horaires théoriques.
     */
    data class Scheduled(
        override val fetchTime: Date,
        override val nextStops: List<NextStopModel.Scheduled>
    ) : ItineraryNextStopsResult()

    /**
     * Each subclass narrows nextStops to its own NextStopModel kind, so callers can read both
     * fields without checking whether times are real-time or scheduled.
     */
    abstract val fetchTime: Date
    abstract val nextStops: List<NextStopModel>
}
