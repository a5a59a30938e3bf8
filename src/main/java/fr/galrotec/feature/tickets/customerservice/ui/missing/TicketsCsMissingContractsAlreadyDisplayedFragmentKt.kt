/*
 * Shows a customer-service screen whose content comes from a view model state flow, and turns the
 * view model's one-off events into navigation calls or an error dialog. The route composes event
 * handling first, then the scaffolded screen. The error dialog state and the chosen radio option
 * live only in composition, so they are not written back to the view model.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractErrorUiState
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestRadioButtonSection
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestScreen
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractAlreadyDisplayedViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsAlreadyDisplayedNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders the full screen: top bar + content + error dialog side effects.
 */
@Composable
internal fun TicketsCsMissingContractAlreadyDisplayedRoute(actions: CsMissingContractsAlreadyDisplayedNavigationActions, viewModel: TicketsCsMissingContractAlreadyDisplayedViewModel = hiltViewModel()) {
    // Event handling is composed alongside the screen, so its collector and any error dialog do
    // not depend on state changes.
    viewModel.uiEvent.processEvent(
        actions = actions
    )

    viewModel.uiState.uiScreen(
        onBack = actions.navigateBack
    )
}

/**
 * Each event either calls the matching navigation action with the event's payload or stores an
 * error for the dialog below.
 */
@Composable
private fun SharedFlow<TicketsCsMissingContractAlreadyDisplayedViewModel.UiEvent>.processEvent(
    actions: CsMissingContractsAlreadyDisplayedNavigationActions
) {
    /**
     * Holds the currently displayed error, or null when no dialog is shown.
     * Set by [UiEvent.ShowPendingOperationError] and cleared when the dialog is closed — start
     * with null so the dialog does not appear on first composition.
     */
    val pendingOperationError = remember { mutableStateOf<CsMissingContractErrorUiState?>(null) }

    // Because the key never changes, recomposition does not restart the collector; it starts when
    // this composable enters composition and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        // collectLatest would cancel a still-running handler when a newer event arrives, but every
        // branch here returns at once, so each event is handled fully.
        collectLatest { event ->
            when (event) {
                is TicketsCsMissingContractAlreadyDisplayedViewModel.UiEvent.ShowPendingOperationError -> {
                    // A newer error replaces one already shown, so at most one dialog is visible.
                    pendingOperationError.value = event.uiState
                }

                TicketsCsMissingContractAlreadyDisplayedViewModel.UiEvent.NavigateToMissingContractsInput -> actions.toUserInput()
                is TicketsCsMissingContractAlreadyDisplayedViewModel.UiEvent.ShowSummaryScreen -> actions.toSummary(
                    event.param
                )

                is TicketsCsMissingContractAlreadyDisplayedViewModel.UiEvent.NavigateToWriteContract -> actions.toWriteContract(
                    event.pendingOperationId,
                    event.isFromCs,
                    event.isDemat
                )
            }
        }
    }

    // Both the button and dismissal set the state back to null, which removes the dialog on the
    // next recomposition.
    pendingOperationError.value?.let { error ->
        RequestDialog(
            theme = Theme.IDFM,
            title = error.title,
            description = error.description,
            buttonText = error.buttonTitle,
            onPositiveButtonClick = { pendingOperationError.value = null },
            onDismiss = { pendingOperationError.value = null }
        )
    }
}

/**
 * The back icon runs onBack, which the route wires to actions.navigateBack.
 */
@Composable
private fun StateFlow<TicketsCsMissingContractAlreadyDisplayedViewModel.UiState>.uiScreen(
    onBack: () -> Unit
) {
    // The scaffold's padding goes to the content so it does not sit under the top bar.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = onBack)
            )
        },
        content = { paddingValues ->
            screenContent(modifier = Modifier.padding(paddingValues))
        }
    )
}

@Composable
private fun StateFlow<TicketsCsMissingContractAlreadyDisplayedViewModel.UiState>.screenContent(
    modifier: Modifier
) {
    // The flow is collected only while the lifecycle is at least STARTED, and each new UiState
    // recomposes this content.
    val currentState = collectAsStateWithLifecycle().value
    // The selection is kept with remember, not rememberSaveable, so it starts with nothing
    // selected and is lost when the composable leaves composition or the activity is recreated.
    val space = remember { mutableStateOf<RadioButtonResIdUiModel?>(null) }

    // Titles, button and options all come from the current UiState, and the radio section carries
    // the question text as its own description.
    CsRequestScreen(
        uiState = CsRequestUiState(
            screenTitleResId = currentState.headerResId,
            cardTitleResId = currentState.titleResId,
            button = currentState.button
        ),
        modifier = modifier,
        descriptionContent = {
        CsRequestRadioButtonSection(
            ticketRequest = space.value,
            onItemSelected = { space.value = it },
            items = currentState.options,
            descriptionContent = {
                Text(stringResource(id = currentState.questionResId))
            }
        )
    })
}
