/*
 * Top-level pass screen state whose defaults describe a loading screen with no failure, no read
 * request and no content.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

data class HomePassUiState(
    val isLoading: Boolean = true,
    val failure: FailurePassUiState? = null,
    val shouldReadPass: Boolean = false,

    val lastOperationUi: LastOperationUi? = null,
    val homeContractUiState: HomeOnPassContractUiState? = null,

    val readCardAction: () -> Unit = {},
)
