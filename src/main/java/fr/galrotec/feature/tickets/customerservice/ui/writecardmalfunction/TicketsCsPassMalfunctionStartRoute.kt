/*
 * Connects the pass-write-malfunction start screen to its Hilt-provided view model. One-shot
 * events from the model's SharedFlow are collected in a launched effect and turned into navigation
 * calls. The UI-state StateFlow is handed to a Scaffold, which renders it below a top bar with a
 * back arrow. Both paths read the same model instance.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction.TicketsCsPassWriteMalfunctionStartViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsPassWriteMalfunctionStartNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun TicketsCsPassWriteMalfunctionStartRoute(
    navigationActions: CsPassWriteMalfunctionStartNavigationActions,
    model: TicketsCsPassWriteMalfunctionStartViewModel = hiltViewModel()
) {
    processEvent(model.uiEvent, navigationActions)
    // The top bar's back icon calls navigateBack directly and does not go through the view model.
    uiScreen(model.uiState, navigationActions.navigateBack)
}

@Composable
private fun processEvent(
    events: SharedFlow<TicketsCsPassWriteMalfunctionStartViewModel.UiEvent>,
    navigationActions: CsPassWriteMalfunctionStartNavigationActions
) {
    // The context must be read here during composition, because composition locals cannot be read
    // inside the coroutine. It is captured for the webview call.
    val context = LocalContext.current
    // Keying on Unit starts collection once, when the screen enters composition. Recomposition
    // does not restart it, and leaving composition cancels it.
    LaunchedEffect(key1 = Unit) {
        // collectLatest cancels a handler that is still running when a newer event arrives.
        events.collectLatest { event ->
            when (event) {
                TicketsCsPassWriteMalfunctionStartViewModel.UiEvent.NavigateBack -> navigationActions.navigateBack()
                TicketsCsPassWriteMalfunctionStartViewModel.UiEvent.NavigateToReadCard -> navigationActions.toWriteCardMalfunctionReading()
                is TicketsCsPassWriteMalfunctionStartViewModel.UiEvent.NavigateToFaq -> {
                    // If the FAQ event's url is null, the event is dropped and nothing opens.
                    event.url?.let { url ->
                        navigationActions.openExternalWebview(context, url)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun screenPreview() {
    RatpTheme(Theme.IDFM) {
    }
}

@Preview(showBackground = true)
@Composable
private fun screenNoPreview() {
    RatpTheme(Theme.IDFM) {
    }
}

@Preview(showBackground = true)
@Composable
private fun screenYesPreview() {
    RatpTheme(Theme.IDFM) {
    }
}

@Composable
private fun uiScreen(
    flow: StateFlow<TicketsCsPassWriteMalfunctionStartViewModel.UiState>,
    onBackClick: () -> Unit
) = Scaffold(
    topBar = { topBarContent(onBackClick) }
) { paddingValues ->
    screenContent(flow, paddingValues)
}

@Composable
private fun topBarContent(onBackClick: () -> Unit) = TicketsTopBar(
    theme = Theme.IDFM,
    titleRes = R.string.tickets_troubleshooting_form_title,
    navigationState = TopBarIconUiState.Back(
        action = onBackClick
    )
)

/**
 * The padding from the Scaffold keeps the content clear of the top bar.
 */
@Composable
private fun screenContent(
    flow: StateFlow<TicketsCsPassWriteMalfunctionStartViewModel.UiState>,
    paddingValues: PaddingValues
) = CsPassWriteMalfunctionStartScreenContent(
    uiFlow = flow,
    modifier = Modifier.padding(paddingValues)
)
