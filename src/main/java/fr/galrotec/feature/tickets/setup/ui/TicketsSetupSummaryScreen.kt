/*
 * Renders the last step of the tickets setup by picking a one-button or two-button layout from the
 * runtime type of a SummaryUiState, both built on TicketsSetupInformationScreen. The state
 * supplies every logo, text and click action, so these composables hold nothing of their own and
 * clicks just invoke the state's lambdas.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.setup.model.SummaryUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState.SummaryErrorUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState.SummaryGenericErrorUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState.SummaryIncompatibleUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState.SummarySuccessEseUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState.SummarySuccessHceUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState.SummaryTimeOutUiState

@Composable
fun TicketsSetupSummaryScreen(uiState: SummaryUiState) {
    // The ESE, HCE and incompatible states get the single-button layout. The generic error and
    // timeout states get the two-button layout, which they can be passed to because the smart cast
    // makes them SummaryErrorUiState. Any other subtype emits no UI.
    when (uiState) {
        is SummarySuccessEseUiState -> TicketsSetupSummarySuccessScreen(uiState = uiState)
        is SummarySuccessHceUiState -> TicketsSetupSummarySuccessScreen(uiState = uiState)
        is SummaryIncompatibleUiState -> TicketsSetupSummarySuccessScreen(uiState = uiState)
        is SummaryGenericErrorUiState -> TicketsSetupSummaryErrorScreen(uiState = uiState)
        is SummaryTimeOutUiState -> TicketsSetupSummaryErrorScreen(uiState = uiState)
        else -> {
            // should not happen
        }
    }
}

@Composable
private fun TicketsSetupSummarySuccessScreen(uiState: SummaryUiState) {
    // Reads only fields declared on the base SummaryUiState, so any summary state can be shown
    // here.
    TicketsSetupInformationScreen(
        logo = uiState.logo,
        title = uiState.title,
        description = uiState.description,
        button = ButtonUiModel(
            title = uiState.buttonTitle,
            onClick = { uiState.buttonAction.invoke() },
        ),
    )
}

@Composable
private fun TicketsSetupSummaryErrorScreen(uiState: SummaryErrorUiState) {
    // Same layout as the success screen, plus a second button wired to secondButtonAction.
    TicketsSetupInformationScreen(
        logo = uiState.logo,
        title = uiState.title,
        description = uiState.description,
        button = ButtonUiModel(
            title = uiState.buttonTitle,
            onClick = { uiState.buttonAction.invoke() },
        ),
        secondButton = ButtonUiModel(
            title = uiState.secondButtonTitle,
            onClick = { uiState.secondButtonAction.invoke() },
        ),
    )
}

/**
 * The previews pass empty lambdas, so their buttons do nothing when tapped.
 */
@Preview
@Composable
private fun PreviewTicketsSetupSummarySuccessScreen() {
    TicketsSetupSummarySuccessScreen(
        uiState = SummarySuccessEseUiState(
            buttonAction = {},
        ),
    )
}

@Preview
@Composable
private fun PreviewTicketsSetupSummaryErrorScreen() {
    TicketsSetupSummaryErrorScreen(
        uiState = SummaryGenericErrorUiState(
            buttonAction = {},
            secondButtonAction = {},
        ),
    )
}
