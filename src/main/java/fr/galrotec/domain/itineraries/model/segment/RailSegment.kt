package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * Segment d'itinéraire en train.
 *
 * Les propriétés héritées sont toutes redéfinies ici par un [data class] concret type-safe : [details]
 * de type [PublicTransportSegmentDetails], [transportMode] par défaut à [TransportMode.RAIL].
 *
 * @property startTime Horaire de départ (hérité de [Segment]).
 * @property endTime Horaire d'arrivée (hérité de [Segment]).
 * @property length Distance du segment (hérité de [Segment]).
 * @property duration Durée du segment (hérité de [Segment]).
 * @property transportMode Mode de transport du segment (par défaut [TransportMode.RAIL]).
 * @property impactPerturbation Perturbation signalée (hérité de [Segment]).
 * @property trafficEvents Évènements de circulation (hérité de [Segment]).
 * @property details Détails spécifiques aux transports publics (hérité de [Segment]).
 */
data class RailSegment(
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode = TransportMode.RAIL,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: PublicTransportSegmentDetails? = null,
) : PublicTransportSegment()
