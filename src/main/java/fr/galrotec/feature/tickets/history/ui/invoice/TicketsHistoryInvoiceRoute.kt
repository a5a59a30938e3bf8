/*
 * Connects the ticket-history invoice screen to its view model. The route hands the view model's
 * state flow to a content composable, which draws the screen only for the Data state and sends
 * user actions back through sendIntent. A separate effect listens for one-off events. On Success,
 * it shows a snackbar confirming the invoice was resent by email, then navigates back.
 */
package fr.galrotec.feature.tickets.history.ui.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.localSnackbarController
import fr.galrotec.feature.tickets.history.ui.TicketsHistoryInvoiceNavigationActions
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsHistoryInvoiceRoute(
    navigationActions: TicketsHistoryInvoiceNavigationActions,
    model: TicketsHistoryInvoiceViewModel =
        hiltViewModel(),
) {
    // The flow itself is passed down uncollected, so only the content composable reads it and
    // recomposes on state changes.
    val uiState = model.uiState

    TicketsHistoryInvoiceEvent(
        flow = model.uiEvent,
        actions = navigationActions,
    )

    TicketsHistoryInvoiceScreenContent(
        flow = uiState,
        function = { action ->
            model.sendIntent(action)
        },
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = SmartAlertColor.urbanBlue),
    )
}

@Composable
private fun TicketsHistoryInvoiceScreenContent(
    flow: StateFlow<TicketsHistoryInvoiceViewModel.UiState>,
    function: (TicketsHistoryInvoiceViewModel.UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below started. Loading draws nothing, so the
    // background modifier is not applied either.
    when (val state = flow.collectAsStateWithLifecycle().value) {
        is TicketsHistoryInvoiceViewModel.UiState.Data ->
            TicketsHistoryInvoiceScreen(
                state = state,
                sendIntent = function,
                modifier = modifier,
            )

        TicketsHistoryInvoiceViewModel.UiState.Loading -> {}
    }
}

@Composable
private fun TicketsHistoryInvoiceEvent(
    flow: SharedFlow<TicketsHistoryInvoiceViewModel.UiEvent>,
    actions: TicketsHistoryInvoiceNavigationActions,
) {
    val snackbarController = localSnackbarController.current
    // Resolved during composition because stringResource cannot be called inside the effect's
    // coroutine.
    val successMessage = stringResource(R.string.tickets_history_resend_invoice_by_email_request_success)
    // The Unit key starts the collector once and keeps it across recompositions, so it keeps the
    // first flow and actions it received.
    LaunchedEffect(Unit) {
        // If the previous event's handling is still suspended when a new event arrives,
        // collectLatest cancels it.
        flow.collectLatest { event ->
            when (event) {
                TicketsHistoryInvoiceViewModel.UiEvent.Success -> {
                    snackbarController.show(successMessage)
                    actions.navigateBack()
                }
            }
        }
    }
}
