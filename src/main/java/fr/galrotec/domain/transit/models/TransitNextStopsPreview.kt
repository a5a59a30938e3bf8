/*
 * Holds one transit's upcoming stops and an optional disruption level.
 */
package fr.galrotec.domain.transit.models

data class TransitNextStopsPreview(
    val transitId: String,
    val nextStops: List<NextStop>,
    val disruptionLevel: DisruptionLevel?
)
