/*
 * Pairs a traffic line with its situation; the situation may be null.
 */
package fr.galrotec.library.traffic.domain.model

data class TrafficLineSituation(
    val trafficLine: TrafficLine,
    val lineSituation: LineSituation?,
)
