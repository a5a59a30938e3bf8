/*
 * Connects the customer-service contract save screen to its view model. On first composition it
 * asks the view model for data. It then collects one-shot events that trigger navigation,
 * snackbars or a confirmation dialog, and it renders a scaffold whose content watches the view
 * model's state flow. The route creates one snackbar host state and provides it through a
 * composition local, so the event handler and the scaffold's snackbar host use the same instance.
 * The previews render single result screens from hand-built models.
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
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel.UiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel.UiState
import fr.galrotec.feature.tickets.navigation.cs.CsSaveContractsNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel

// Snackbar host state shared by the route's screens; must be provided before use
private val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> =
    compositionLocalOf { throw IllegalStateException("No Snackbar Host State") }

/**
 * Ticket save and restore contracts route
 *
 * @param model View Model
 * @param navigationActions Handles all the navigation events
 */
@Composable
internal fun TicketsCsSaveContractsRoute(
    navigationActions: CsSaveContractsNavigationActions,
    model: TicketsCsSaveContractsViewModel = hiltViewModel()
) {

    // Because the key is Unit, GetData is sent once when the route enters composition and not on
    // recomposition. It is sent again only if the route leaves composition and comes back.
    LaunchedEffect(Unit) {
        model.sendIntent(UiAction.GetData)
    }

    // Remembering the host keeps one instance across recompositions, so snackbars shown by the
    // event handler appear in the host the scaffold actually displays.
    val snackbarHostState = remember { SnackbarHostState() }

    // Both children read LocalSnackbarHostState. Calling them outside this provider would reach
    // the default factory, which throws IllegalStateException.
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
        processUiEvents(
            uiEvent = model.uiEvent,
            actions = navigationActions
        )

        uiScreen(
            flow = model.uiState,
            onBackClick = navigationActions.navigateBack
        )
    }
}

@Composable
private fun processUiEvents(
    uiEvent: SharedFlow<UiEvent>,
    actions: CsSaveContractsNavigationActions,
) {
    // This scope belongs to the composition, so coroutines launched from it are cancelled when
    // processUiEvents leaves composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current

    // Holds the confirmation dialog currently shown, where null means no dialog. A new
    // ShowConfirmationDialog event replaces any dialog already open.
    val saveDialog = remember {
        mutableStateOf<CsSaveRestoreCardUiState.Confirmation.SaveDialogUiState?>(null)
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of one event when the next arrives. The snackbar is
        // launched in the separate scope, so a later event does not cut short a snackbar that is
        // still showing.
        uiEvent.collectLatest { event ->
            when (event) {
                UiEvent.NavigateToMenu -> actions.navigateToMenu.invoke()
                UiEvent.NavigateBack -> actions.navigateBack.invoke()
                UiEvent.NavigateToHome -> actions.navigateToHome.invoke()
                is UiEvent.ShowTransferSnackBar -> {
                    // showSnackbar suspends until the snackbar times out or is dismissed.
                    // Launching it separately keeps the collector free to take the next event in
                    // the meantime.
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = event.description,
                            duration = SnackbarDuration.Short
                        )
                    }
                }

                is UiEvent.ShowConfirmationDialog -> {
                    saveDialog.value = event.uiState
                }
            }
        }
    }

    // The dialog is composed only while the state holds a value. Both callbacks reset it to null,
    // so the dialog closes after the continue action runs or when it is dismissed.
    saveDialog.value?.let { dialog ->
        RequestDialog(
            theme = Theme.IDFM,
            title = dialog.title,
            description = dialog.description,
            buttonText = dialog.continueButtonTitle,
            secondaryButtonText = dialog.cancelButtonTitle,
            onPositiveButtonClick = {
                dialog.continueButtonAction
                    .invoke()
                saveDialog.value = null
            },
            onDismiss = {
                saveDialog.value = null
            },
        )
    }
}

@Composable
private fun uiScreen(
    flow: StateFlow<UiState>,
    onBackClick: () -> Unit,
) {
    // The top bar starts as a back button calling onBackClick, and the content can swap it through
    // updateTopBar. Since remember has no keys, this initial value keeps the first onBackClick it
    // received.
    val state = remember { mutableStateOf<TopBarIconUiState>(TopBarIconUiState.Back(onClick = onBackClick)) }

    // The scaffold's padding values are applied to the content so it is laid out inside the space
    // the scaffold provides around the top bar.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_assistance_title,
                navigationState = state.value,
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = LocalSnackbarHostState.current)
        }
    ) { paddingValues ->
        CsSaveContractsScreenContent(
            uiFlow = flow,
            updateTopBar = { state.value = it },
            modifier = Modifier.padding(paddingValues)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun previewCardSavedSuccessfully() {
    // Renders the saved summary with true passed to both the description and information helpers,
    // an empty data list and no-op callbacks.
    RatpTheme(Theme.IDFM) {
        CsCardSuccessfullySaved(
            CsSaveRestoreCardUiState.Summary.Saved(
                actionBar = TopBarIconUiState.Back(onClick = {}),
                title = CsSaveRestoreCardUiState.Summary.Saved.getDescription(true),
                data = emptyList(),
                information = CsSaveRestoreCardUiState.Summary.Saved.getInformationUiModel(true),
                primaryButton = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)), onClick = {}),
            ),
            {},
            Modifier,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun previewCardsFoundSuccess() {
    // Renders the contracts-to-save screen with an empty contract list, so only the header, the
    // description from getDescription(true) and the buttons appear.
    RatpTheme(Theme.IDFM) {
        CsCardsFoundedSuccess(
            CsSaveRestoreCardUiState.Contracts.ToSaveUiState(
                actionBar = TopBarIconUiState.Back(onClick = {}),
                headerTitle = R.string.tickets_cs_save_contracts_demat_header,
                description = CsSaveRestoreCardUiState.Contracts.ToSaveUiState.getDescription(true),
                data = emptyList(),
                saveClick = {},
                cancelClick = {},
            ),
            {},
            Modifier,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun previewCardsNotFoundSuccess() {
    // Renders the empty save state, which has only a header and a close button with a no-op click.
    RatpTheme(Theme.IDFM) {
        CsCardsNotFoundedSuccess(
            CsSaveRestoreCardUiState.Empty.Save(
                actionBar = TopBarIconUiState.Back(onClick = {}),
                headerTitle = R.string.tickets_cs_save_contracts_demat_header,
                primaryButton = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)), onClick = {}),
            ),
            {},
            Modifier,
        )
    }
}
