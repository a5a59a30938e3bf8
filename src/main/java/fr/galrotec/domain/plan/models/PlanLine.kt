/*
 * Describes one line for the plan: its ids, names, code, transport mode, group, list of directions
 * and optional icon.
 */
package fr.galrotec.domain.plan.models

import fr.galrotec.domain.lines.models.LineMode

data class PlanLine(
    val lineId: String,

    val lineName: String,

    val lineNameNormalized: String,

    val lineCode: String,

    val lineMode: LineMode,

    val groupOfLines: PlanGroupOfLines,

    val directions: List<PlanDirection>,

    val icon: PlanLineImage?,
)
