/*
 * Pairs a plan's menu entry name with its plan identifier.
 */
package fr.galrotec.feature.plans.model

data class PlanInfoUiModel(
    val menuEntryName: String,
    val planId: String,
)
