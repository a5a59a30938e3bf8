/*
 * Holds a direction's display name with a normalized copy of it.
 */
package fr.galrotec.domain.plan.models

data class PlanDirection(
    val name: String,

    val nameNormalized: String,
)
