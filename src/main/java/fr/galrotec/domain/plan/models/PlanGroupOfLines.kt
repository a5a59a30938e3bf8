/*
 * Holds a group of lines' integer id, name and normalized name.
 */
package fr.galrotec.domain.plan.models

data class PlanGroupOfLines(
    val id: Int,

    val name: String,

    val nameNormalized: String,
)
