/*
 * Hosts the stolen-phone restore flow. The route gets its view model through Hilt, provides one
 * SnackbarHostState to everything below it, and runs two paths side by side. One collects one-shot
 * UiEvents and turns them into navigation calls, snackbars or dialog state. The other renders
 * UiState inside a Scaffold whose top bar icon the content can replace through updateTopBar.
 * Dialogs are plain remembered state: an event sets it, and a button or dismissal sets it back to
 * null.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsRestoreFromStolenPhoneViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsRestoreFromStolenPhoneNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Reads LocalSnackbarHostState, so it must be called inside the provider set up in
 * TicketsCsRestoreFromStolenPhoneRoute, or the local's default throws.
 */
@Composable
private fun buildSnackbarHost() {
    SnackbarHost(
        hostState = LocalSnackbarHostState.current,
    )
}

/**
 * The default factory calls error, so any read outside a CompositionLocalProvider fails at once
 * with an IllegalStateException.
 */
private val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> =
    compositionLocalOf { error("No Snackbar Host State") }

/**
 * Stateful composable in charge of displaying the associated screen. It is responsible for holding
 * the ViewModel and wiring its states and events to the stateless UI implementation, as well as
 * hoisting events to the [navigationActions].
 *
 * @param navigationActions Navigation functions to be called from the UI.
 * @param model The associated ViewModel of this Route.
 */
@Composable
internal fun TicketsCsRestoreFromStolenPhoneRoute(
    navigationActions: CsRestoreFromStolenPhoneNavigationActions,
    model: TicketsCsRestoreFromStolenPhoneViewModel = hiltViewModel(),
) {
    // Runs in the composition body, so the keyboard is hidden on every composition of the route,
    // not only on entry; the safe call makes it a no-op when no controller is available.
    LocalSoftwareKeyboardController.current?.hide()
    // remember keeps one host state across recompositions; the same instance serves the event
    // processor's snackbars and the Scaffold's SnackbarHost.
    val snackbarHostState = remember { SnackbarHostState() }
    CompositionLocalProvider(value = LocalSnackbarHostState provides snackbarHostState) {
        // Event handling is composed alongside the screen, so it keeps running whichever UiState
        // branch is shown.
        ProcessUiEvents(
            flow = model.uiEvent,
            actions = navigationActions
        )

        CsRestoreStolenPhoneUiScreen(
            flow = model.uiState,
            navigateBack = navigationActions.navigateBack
        )
    }
}

@Composable
private fun ProcessUiEvents(
    flow: SharedFlow<TicketsCsRestoreFromStolenPhoneViewModel.UiEvent>,
    actions: CsRestoreFromStolenPhoneNavigationActions,
) {
    // Scope bound to this composable's lifetime, used to show snackbars without suspending the
    // event collector.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current
    // Non-null means the ask-confirm dialog is shown; ShowAskConfirmDialog sets it and either
    // dialog button resets it to null.
    var showAskConfirmDialog by remember {
        mutableStateOf<CsSaveRestoreCardUiState.Confirmation.AskBlacklistDialogUiState?>(null)
    }
    // Non-null means the unrecoverable-information dialog is shown; both dialog states can be
    // non-null at once, and then both dialogs are composed.
    var unRecoverableAlert by remember {
        mutableStateOf<CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState?>(null)
    }
    // Keyed on Unit, collection starts once and lasts while this composable stays in composition.
    LaunchedEffect(Unit) {
        // collectLatest would cancel an unfinished handler when a new event arrives, but every
        // branch returns at once: the snackbar is launched in coroutineScope, so showSnackbar
        // suspending until dismissal neither blocks collection nor gets cancelled by the next
        // event.
        flow.collectLatest { event ->
            when (event) {
                TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.NavigateUp -> {
                    actions.navigateBack()
                }
                TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.NavigateToMenu -> {
                    actions.navigateToMenu()
                }
                TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.NavigateToHome -> {
                    actions.navigateToHome()
                }
                is TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.ShowAskConfirmDialog -> {
                    // A second event while the dialog is open replaces its content rather than
                    // stacking another dialog.
                    showAskConfirmDialog = event.uiState
                }
                TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.NavigateToRestorePhone -> {
                    actions.navigateToRestorePhone()
                }
                is TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.ShowForbiddenBack -> {
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(
                            message = event.message,
                            duration = SnackbarDuration.Short,
                        )
                    }
                }
                is TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.ShowUnRecoverableInformation -> {
                    unRecoverableAlert = event.uiState
                }
            }
        }
    }
    // Positive click runs buttonAction and then clears the state; dismissing runs
    // secondButtonAction and then clears it, so dismissal counts as choosing the secondary option.
    showAskConfirmDialog?.let {
        RequestDialog(
            theme = Theme.IDFM,
            title = it.title,
            description = it.description,
            buttonText = it.buttonTitle,
            secondaryButtonText = it.secondButtonTitle,
            onPositiveButtonClick = {
                it.buttonAction()
                showAskConfirmDialog = null
            },
            onDismiss = {
                it.secondButtonAction()
                showAskConfirmDialog = null
            },
        )
    }
    // This dialog has no secondary button; dismissing only clears the state and calls no action.
    unRecoverableAlert?.let {
        RequestDialog(
            theme = Theme.IDFM,
            title = it.title,
            description = it.description,
            buttonText = it.buttonTitle,
            onPositiveButtonClick = {
                it.buttonAction()
                unRecoverableAlert = null
            },
            onDismiss = {
                unRecoverableAlert = null
            },
        )
    }
}

@Composable
private fun CsRestoreStolenPhoneUiScreen(
    flow: StateFlow<TicketsCsRestoreFromStolenPhoneViewModel.UiState>,
    navigateBack: () -> Unit,
) {
    // Starts as a back icon calling navigateBack; the content branches overwrite it through
    // updateTopBar.
    val topBarUiState = remember {
        mutableStateOf<TopBarIconUiState>(TopBarIconUiState.Back(onClick = navigateBack))
    }
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_assistance_title,
                navigationState = topBarUiState.value,
            )
        },
        snackbarHost = { SnackbarHost(hostState = LocalSnackbarHostState.current) },
        content = { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // updateTopBar writes the shared state, which recomposes the topBar slot with the
                // new icon.
                CsRestoreStolenPhoneScreenContent(
                    uiFlow = flow,
                    updateTopBar = { topBarUiState.value = it },
                    modifier = Modifier.padding(padding),
                )
            }
        }
    )
}
