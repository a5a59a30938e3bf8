/*
 * Bundles a transit's next stops with an optional traffic situation and two stop counts.
 */
package fr.galrotec.domain.transit.models

import fr.galrotec.domain.traffic.models.TrafficDetailedSituation

data class TransitNextStopsView(
    val nextStops: List<NextStop>,
    val trafficSituation: TrafficDetailedSituation?,
    val numberOfFirstNextStops: Int,
    val numberOfLastNextStops: Int
)
