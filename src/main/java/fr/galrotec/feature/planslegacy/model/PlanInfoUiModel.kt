/*
 * Pairs a menu entry name with a plan id as a plain value.
 */
package fr.galrotec.feature.planslegacy.model

data class PlanInfoUiModel (
    val menuEntryName: String,
    val planId: String
)
