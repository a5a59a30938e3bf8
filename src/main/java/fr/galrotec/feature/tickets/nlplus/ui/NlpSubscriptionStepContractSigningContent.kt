package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepContractSigningViewModel.PartialUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepContractSigningViewModel.UiState

/**
 * The loading and error previews set exactly one of the two flags to true, so each state is shown
 * on its own.
 */
@Composable
@Preview(
    name = "ContractSign - Loading"
)
private fun ContractSigningLoadingPreview() {
    ContractLoading(isLoading = true, hasError = false)
}

@Composable
@Preview(
    name = "ContractSign - Error"
)
private fun ContractSigningErrorPreview() {
    ContractLoading(isLoading = false, hasError = true)
}

/**
 * SignError gets both the message resource and the retry action through a single PartialUiState.
 */
@Composable
@Preview(
    name = "ContractSign - InError with Retry"
)
private fun ContractSigningErrorContent() {
    SignError(PartialUiState(errorMessage = R.string.common_error_happened_retry, action = ::onRetryClick))
}

@Composable
@Preview(
    name = "ContractSign - Contract"
)
/**
 * The download and sign states each carry their own optional error message and action.
 * cguUrlAction is a plain callback, not a state.
 */
private fun ContractSigningContent() {
    Instruction(
        UiState(
            downloadContractState = PartialUiState(action = ::onCloseClick),
            signContractState = PartialUiState(action = ::onSignClick),
            cguUrlAction = ::onCancelClick
        )
    )
}

/**
 * Same layout as the contract preview, but the download state carries an error message, which
 * shows the retry variant of that row.
 */
@Composable
@Preview(
    name = "ContractSign - Contract Retry pdf"
)
private fun ContractSigningRetryPreview() {
    Instruction(
        UiState(
            downloadContractState = PartialUiState(
                errorMessage = R.string.common_error_happened_retry,
                action = ::onRetryUpdateClick
            ),
            signContractState = PartialUiState(action = ::onRetryStateClick),
            cguUrlAction = ::onRetryLastClick
        )
    )
}

private fun onRetryClick() = Unit

private fun onCloseClick() = Unit

private fun onSignClick() = Unit

private fun onCancelClick() = Unit

private fun onRetryUpdateClick() = Unit

private fun onRetryStateClick() = Unit

private fun onRetryLastClick() = Unit
