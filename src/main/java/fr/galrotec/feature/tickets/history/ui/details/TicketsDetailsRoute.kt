/*
 * Connects the ticket details view model to Compose. One composable turns one-shot events from the
 * view model into clipboard copies and navigation calls, and another draws the current state.
 * Events leave the view model through its shared flow, and user actions go back in through
 * sendIntent. Collecting events and collecting state run separately, so neither waits on the
 * other.
 */
package fr.galrotec.feature.tickets.history.ui.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.ui.TicketsHistoryDetailsNavigationActions
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryDetailsViewModel
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryDetailsViewModel.UiAction
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryDetailsViewModel.UiEvent
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryDetailsViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsHistoryDetailsRoute(
    navigationActions: TicketsHistoryDetailsNavigationActions,
    model: TicketsHistoryDetailsViewModel = hiltViewModel(),
) {
    // Starts the event collector, which is set up independently of the content below; both read
    // from the same model instance.
    TicketDetailsScreenProcessEvent(model.uiEvent, navigationActions)

    // Keying remember on model keeps the same bound function across recompositions, so the body
    // gets a stable lambda; a different model instance produces a new one.
    val onAction = remember(model) { model::sendIntent }
    TicketDetailsUiContent(
        state = model.uiState,
        onAction = onAction,
    )
}

@Composable
private fun TicketDetailsScreenProcessEvent(
    flow: SharedFlow<UiEvent>,
    actions: TicketsHistoryDetailsNavigationActions,
) {
    val context = LocalContext.current
    val resources = LocalResources.current

    // Keyed on Unit, the collector starts once when this composable enters composition and stops
    // when it leaves; it does not restart if flow or actions later change. collectLatest cancels
    // an unfinished handler when a newer event arrives.
    LaunchedEffect(Unit) {
        flow.collectLatest { event ->
            when (event) {
                is UiEvent.CopyInClipBoard -> {
                    // The safe cast gives null if the service is missing or of another type, and
                    // then the copy is skipped without any feedback.
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(resources.getText(event.stringRes), event.value))
                        // The toast is shown only up to API 32, because from API 33 the system
                        // shows its own confirmation after a clipboard copy.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            Toast.makeText(
                                context,
                                resources.getString(R.string.tickets_details_copied_to_clipboard),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
                is UiEvent.NavigateToInvoices ->
                    actions.toDetailsInvoice(event.email, event.orderId, event.price)
                is UiEvent.NavigateToWriteCard ->
                    actions.toWriteContract(event.isDemat, event.operationId)
            }
        }
    }
}

@Composable
private fun TicketDetailsUiContent(
    state: StateFlow<UiState>,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collects only while the lifecycle is at least STARTED, so state updates pause while the
    // screen is in the background.
    val uiState by state.collectAsStateWithLifecycle()

    when (val stateValue = uiState) {
        is UiState.Data -> TicketDetailsBody(stateValue.details, onAction, modifier)
        // Nothing is drawn while loading, so the screen stays empty until the first Data state
        // arrives.
        UiState.Loading -> Unit
    }
}
