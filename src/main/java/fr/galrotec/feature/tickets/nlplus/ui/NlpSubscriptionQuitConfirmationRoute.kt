/*
 * Wires the quit-confirmation dialog of the subscription stepper to its view model. The route
 * composes two parts. One collects one-off events from the view model's shared flow and navigates
 * back to the catalog. The other renders the current state as the dialog's buttons and progress
 * flags. Dismissing the dialog calls the caller's hide action.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionQuitConfirmationViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionQuitConfirmationViewModel.UiEvent
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionQuitConfirmationViewModel.UiEvent.CancelDone
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionQuitConfirmationViewModel.UiEvent.CancelError
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionQuitConfirmationViewModel.UiEvent.SaveDone
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionQuitConfirmationViewModel.UiEvent.SaveError
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionQuitConfirmationViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NlpSubscriptionQuitConfirmationRoute(
    navigationActions: NlpStepperNavigationActions,
    model: NlpSubscriptionQuitConfirmationViewModel = hiltViewModel(),
    hideQuitConfirmationAction: () -> Unit
) {
    processEvent(model.uiEvent, navigationActions)

    screenContent(
        flow = model.uiState,
        function = hideQuitConfirmationAction
    )
}

@Composable
private fun processEvent(
    flow: SharedFlow<UiEvent>,
    actions: NlpStepperNavigationActions,
) {
    // Keyed on Unit so the collector starts once and keeps running across recompositions instead
    // of being restarted each time.
    LaunchedEffect(key1 = Unit) {
        // collectLatest cancels handling of an earlier event when a newer one arrives; here
        // handling is a single navigation call.
        flow.collectLatest { event ->
            when (event) {
                // Success and error outcomes of both save and cancel are treated alike: each
                // leaves the stepper for the catalog.
                CancelError,
                CancelDone,

                SaveError,
                SaveDone
                    -> {
                    actions.quitToCatalog()
                }
            }
        }
    }
}

@Composable
private fun screenContent(
    flow: StateFlow<UiState>,
    function: () -> Unit
) {
    // Collection pauses while the lifecycle is below started, and the dialog recomposes on every
    // new state.
    val uiState by flow.collectAsStateWithLifecycle()

    // Click callbacks are taken from the state itself, so the view model decides what each button
    // does.
    NlpSubscriptionConfirmQuitDialog(
        onSaveButtonClick = uiState.saveAction,
        onCancelButtonClick = uiState.cancelAction,
        onDismiss = { function() },
        isSaving = uiState.isSaving,
        isCancelling = uiState.isCancelling
    )
}
