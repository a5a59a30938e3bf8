/*
 * Serializable record of one traffic disruption: its full message text plus its perturbation
 * impact, line impact and reason.
 */
package fr.galrotec.domain.itineraries.model.perturbation

import kotlinx.serialization.Serializable

@Serializable
data class TrafficEvent(
    val longMessage: String,
    val impactPerturbation: ImpactPerturbation,
    val impactLine: ImpactLine,
    val eventReason: EventReason,
)
