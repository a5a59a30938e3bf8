package fr.galrotec.domain.traffic.models

import fr.galrotec.domain.lines.models.Line
import kotlinx.serialization.Serializable

/**
 * Serializable, so Line and TrafficDetailedSituation must be serializable as well.
 */
@Serializable
data class LineTrafficSituation(
    val line: Line,
    val disruption: TrafficDetailedSituation
)
