/*
 * Pairs a screen title resource id with the summary card state shown under it.
 */
package fr.galrotec.feature.tickets.customerservice.model

data class CsMissingContractSummaryScreenUiState(
    val screenTitle: Int,
    val card: CsMissingContractSummaryUiState
)
