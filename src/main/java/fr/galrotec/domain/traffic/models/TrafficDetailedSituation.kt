/*
 * Carries the full detail of one traffic disruption, stamped with the instant of its last update.
 */
package fr.galrotec.domain.traffic.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * kotlinx.serialization needs every property type here to be serializable too.
 */
@Serializable
data class TrafficDetailedSituation(
    val assets: TrafficSituationAssets,
    val disruptionLevel: TrafficDisruptionLevel,
    val messages: List<String>,
    val disruptionActivePeriod: TrafficDisruptionActivePeriod,
    val lastUpdateDate: Instant,
)
