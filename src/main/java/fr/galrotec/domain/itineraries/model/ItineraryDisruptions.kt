/*
 * Holds one itinerary's traffic disruption data as a serializable value.
 */
package fr.galrotec.domain.itineraries.model

import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.domain.traffic.models.TrafficSituationAssets
import kotlinx.serialization.Serializable

/**
 * The worst assets and level are stored fields, not computed from linesSituations, so they must be
 * set consistently when built.
 */
@Serializable
data class ItineraryDisruptions(
    val worstSituationAssets: TrafficSituationAssets,
    val worstDisruptionLevel: TrafficDisruptionLevel,
    val linesSituations: List<LineTrafficSituation>,
)
