/*
 * Pairs a line with the scheduling of a traffic alert on it.
 */
package fr.galrotec.domain.traffic.models

import fr.galrotec.domain.lines.models.Line

data class TrafficLineAlertDetails(
    val line: Line,
    val alertScheduling: TrafficAlertScheduling
)
