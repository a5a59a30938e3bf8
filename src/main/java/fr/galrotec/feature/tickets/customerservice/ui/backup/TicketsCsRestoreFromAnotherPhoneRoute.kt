/*
 * Hosts the Compose route for restoring tickets from another phone: it hides the keyboard, creates
 * one snackbar host state and provides it through a composition local to an event handler and a
 * screen. The handler collects one-shot view-model events and turns them into navigation calls, a
 * short snackbar or a stored dialog state. That dialog is drawn until it is confirmed or
 * dismissed. The screen builds a scaffold with top bar, snackbar host and content fed by the
 * view-model's state flow, and the content can swap the top-bar icon through a remembered state.
 * Both children read LocalSnackbarHostState, so they must stay inside the provider.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsRestoreFromAnotherPhoneViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsRestoreFromAnotherPhoneNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
internal fun TicketsCsRestoreFromAnotherPhoneRoute(
    navigationActions: CsRestoreFromAnotherPhoneNavigationActions,
    model: TicketsCsRestoreFromAnotherPhoneViewModel = hiltViewModel()
) {
    // This runs on every recomposition of the route, not only on first entry, so the keyboard is
    // hidden again each time.
    LocalSoftwareKeyboardController.current?.hide()
    val snackBarHostState = remember { SnackbarHostState() }
    // Both children must sit inside this provider; reading LocalSnackbarHostState outside it calls
    // the error factory at the bottom of the file and throws.
    CompositionLocalProvider(LocalSnackbarHostState provides snackBarHostState) {
        CsRestoreFromAnotherPhoneProcessEvent(
            uiEvents = model.uiEvent,
            navigationActions = navigationActions
        )
        CsRestoreFromAnotherPhoneUiScreen(
            flow = model.uiState,
            function = navigationActions.navigateBack
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CsCardsFromAnotherFoundedSuccessPreview() {
    RatpTheme(
        Theme.IDFM,
    ) {
    }
}

@Preview(showBackground = true)
@Composable
private fun CsCardsNotFoundedSuccessPreview() {
    RatpTheme(
        Theme.IDFM,
    ) {
    }
}

@Composable
private fun CsRestoreFromAnotherPhoneProcessEvent(
    uiEvents: SharedFlow<TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent>,
    navigationActions: CsRestoreFromAnotherPhoneNavigationActions,
) {
    // showSnackbar suspends until the snackbar goes away, and collectLatest cancels its block when
    // a new event arrives; launching in this composition scope keeps a shown snackbar alive while
    // the next event is handled.
    val scope = rememberCoroutineScope()
    val snackBarHostState = LocalSnackbarHostState.current
    // A null value means no dialog is shown. Being remembered, it survives recomposition but is
    // lost when this composable leaves the composition.
    val unRecoverableInformationDialogUiState = remember {
        mutableStateOf<CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState?>(
            null
        )
    }
    // The Unit key starts collection once when the composable enters the composition and cancels
    // it when it leaves, so events emitted while it is absent are not handled here.
    LaunchedEffect(Unit) {
        uiEvents.collectLatest { uiEvent ->
            when (uiEvent) {
                TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.NavigateToMenu -> navigationActions.navigateToMenu()
                TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.NavigateUp -> navigationActions.navigateBack()
                TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.NavigateToHome -> navigationActions.navigateToHome()
                is TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.ShowForbiddenBack -> scope.launch {
                    snackBarHostState.showSnackbar(
                        message = uiEvent.message,
                        duration = SnackbarDuration.Short
                    )
                }
                is TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.ShowUnRecoverableInformation -> {
                    // A new event replaces whatever dialog state is already shown rather than
                    // queueing a second dialog.
                    unRecoverableInformationDialogUiState.value = uiEvent.uiState
                }
            }
        }
    }
    // Reading the state here makes this block recompose when the value changes, so the dialog
    // appears or disappears with it.
    unRecoverableInformationDialogUiState.value?.let { dialogUiState ->
        RequestDialog(
            theme = Theme.IDFM,
            title = dialogUiState.title,
            description = dialogUiState.description,
            buttonText = dialogUiState.buttonTitle,
            onPositiveButtonClick = {
                confirmInformationDialog(
                    dialogUiState = dialogUiState,
                    informationDialogUiState = unRecoverableInformationDialogUiState
                )
            },
            onDismiss = {
                dismissInformationDialog(
                    informationDialogUiState = unRecoverableInformationDialogUiState
                )
            },
        )
    }
}

/**
 * The button action runs before the state is cleared, and clearing it removes the dialog on the
 * next recomposition.
 */
private fun confirmInformationDialog(
    dialogUiState: CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState,
    informationDialogUiState: MutableState<CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState?>
) {
    dialogUiState.buttonAction()
    informationDialogUiState.value = null
}

/**
 * Dismissing only clears the state and does not run the dialog's button action.
 */
private fun dismissInformationDialog(
    informationDialogUiState: MutableState<CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState?>
) {
    informationDialogUiState.value = null
}

@Composable
private fun CsRestoreFromAnotherPhoneUiScreen(
    flow: StateFlow<TicketsCsRestoreFromAnotherPhoneViewModel.UiState>,
    function: () -> Unit
) {
    // The icon starts as a back icon that calls the given lambda. remember has no key, so a
    // different lambda passed on a later recomposition is not picked up.
    val topBarIcon = remember { mutableStateOf<TopBarIconUiState>(TopBarIconUiState.Back(onClick = function)) }
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_assistance_title,
                navigationState = topBarIcon.value,
            )
        },
        snackbarHost = { SnackbarHost(hostState = LocalSnackbarHostState.current) },
        content = { paddingValues ->
            CsRestoreFromAnotherPhoneScreenContent(
                modifier = Modifier.padding(paddingValues),
                uiFlow = flow,
                updateTopBar = {
                    updateTopBarIcon(it, topBarIcon)
                }
            )
        }
    )
}

/**
 * The top bar reads topBarIcon.value, so setting it here makes the bar recompose with the icon
 * chosen by the content.
 */
private fun updateTopBarIcon(it: TopBarIconUiState, topBarIcon: MutableState<TopBarIconUiState>) {
    topBarIcon.value = it
}

/**
 * compositionLocalOf has no usable default here: any read without a surrounding provider fails
 * with the error message.
 */
private val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> =
    compositionLocalOf { error("No Snackbar Host State") }
