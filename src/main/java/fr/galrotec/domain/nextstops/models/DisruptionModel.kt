/*
 * Pairs a disruption level with an optional message that defaults to null.
 */
package fr.galrotec.domain.nextstops.models

data class DisruptionModel(
    val disruptionLevel: DisruptionLevel,
    val disruptionMessage: String? = null,
)
