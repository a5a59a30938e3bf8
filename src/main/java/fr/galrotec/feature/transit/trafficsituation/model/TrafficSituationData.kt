/*
 * Serializable sealed hierarchy whose subclasses each pass their own situationSource to the base
 * constructor, so source can be read the same way for every case while a when over the subclasses
 * stays exhaustive.
 */
package fr.galrotec.feature.transit.trafficsituation.model

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.library.core.domain.models.Link
import kotlinx.serialization.Serializable

/**
 * Un wrapper utilitaire pour regrouper une info d'état de traffic avec sa source
 */
@Serializable
sealed class TrafficSituationData(val source: TrafficSituationSource) {
    /**
     * Carries a title, a description and a link, with no checks on their content.
     */
    @Serializable
    data class Information(
        val title: String,
        val description: String,
        val situationSource: TrafficSituationSource,
        val informationLink: Link,
    ) : TrafficSituationData(situationSource)

    /**
     * An empty disruptions list is accepted as is.
     */
    @Serializable
    data class Disruptions(
        val disruptions: List<LineTrafficSituation>,
        val situationSource: TrafficSituationSource,
    ) : TrafficSituationData(situationSource)

    /**
     * Refers to a single line only.
     */
    @Serializable
    data class SpecialFare(
        val line: Line,
        val situationSource: TrafficSituationSource,
    ) : TrafficSituationData(situationSource)
}
