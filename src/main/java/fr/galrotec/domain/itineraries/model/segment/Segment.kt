package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.IsSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * Segment d'un itinéraire.
 *
 * @property startTime Horaire de départ.
 * @property endTime Horaire d'arrivée.
 * @property length Distance du segment.
 * @property duration Durée du segment.
 * @property transportMode Mode de transport du segment.
 * @property provider Fournisseur de transport du segment.
 * @property impactPerturbation Perturbation signalée.
 * @property trafficEvents Évènements de circulation.
 * @property details Détails spécifiques au segment.
 */
abstract class Segment {
    /**
     * Identifiant dérivé du hashCode du segment.
     */
    val id: Int
        get() = hashCode()

    open val startTime: Instant? = null

    open val endTime: Instant? = null

    open val length: Double? = null

    open val duration: Long? = null

    /**
     * No default here: each concrete segment must supply its own mode.
     */
    abstract val transportMode: TransportMode

    /**
     * Not overridden by PersonalCarSegment or RailSegment, so it stays null there and is left out
     * of their equals, hashCode and therefore id.
     */
    open val provider: Provider? = null

    open val impactPerturbation: ImpactPerturbation? = null

    open val trafficEvents: List<TrafficEvent>? = null

    open val details: IsSegmentDetails? = null
}
