/*
 * Pairs the screen title id with the state of the manual input card.
 */
package fr.galrotec.feature.tickets.customerservice.model

data class CsMissingContractManualInputScreenUiState(
    val screenTitle: Int,
    val card: CsMissingContractManualInputUiState,
)
