/*
 * Screen state holding the list of dashboard access steps.
 */
package fr.galrotec.feature.smartalert.model

data class DashboardAccessUiState(
    val steps: List<DashboardAccessStepUiModel>,
)
