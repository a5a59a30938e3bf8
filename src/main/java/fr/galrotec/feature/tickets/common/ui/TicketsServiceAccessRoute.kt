/*
 * Shows the tickets service access screen, which is either a loading spinner or an error panel,
 * and turns the view model's one-shot events into navigation. The route hands the view model's
 * event flow to a collector that calls the matching navigation action, and hands its state flow to
 * a scaffold whose body reads the state in a lifecycle-aware way. Loading takes precedence over
 * the error panel. When neither is set, the body stays empty under the top bar.
 */
package fr.galrotec.feature.tickets.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel.TicketsServiceAccessErrorUiState
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel.TicketsServiceAccessUiState
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel.UiEvent
import fr.galrotec.feature.tickets.navigation.home.TicketsServiceAccessNavigationActions
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsServiceAccessRoute(
    navigationActions: TicketsServiceAccessNavigationActions,
    model: TicketsViewModel = hiltViewModel(),
) {
    // Starts event collection before building the screen, so a redirect emitted while loading
    // reaches the navigation actions.
    processUiEvents(model.uiEvent, navigationActions)
    uiScreen(model.uiState, navigationActions.navigateBack)
}

@Composable
private fun processUiEvents(
    flow: SharedFlow<UiEvent>,
    actions: TicketsServiceAccessNavigationActions,
) {
    // The Unit key starts the collector once when this composable enters composition and keeps it
    // across recompositions. It is cancelled only when the composable leaves.
    LaunchedEffect(Unit) {
        // collectLatest cancels a handler that is still running if a newer event arrives. Each
        // handler here is a single navigation call.
        flow.collectLatest { event ->
            when (event) {
                UiEvent.RedirectToOnBoarding -> actions.navigateToOnBoarding()
                // The tickets-home redirect is mapped to the purchase navigation action, not to a
                // separate home action.
                UiEvent.RedirectToTicketsHome -> actions.navigateToPurchase()
            }
        }
    }
}

@Composable
private fun uiScreen(
    flow: StateFlow<TicketsServiceAccessUiState>,
    navigateBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            RssTopBar(theme = Theme.RSS, title = R.string.tickets_travel_ticket)
        },
    ) { paddingValues ->
        screenContent(flow, Modifier.padding(paddingValues))
    }
}

@Composable
private fun screenContent(
    flow: StateFlow<TicketsServiceAccessUiState>,
    modifier: Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so no state updates are drawn in the
    // background.
    val state by flow.collectAsStateWithLifecycle()

    // Branch order sets priority: a state that is loading and also carries an error shows only the
    // spinner.
    when {
        state.isLoading -> TicketsServiceAccessLoading(modifier)
        // A delegated property cannot be smart-cast after the null check, so the value is asserted
        // non-null again when passed on.
        state.errorUiState != null -> TicketsServiceAccessError(state.errorUiState!!, modifier)
    }
}

@Composable
fun TicketsServiceAccessError(
    uiState: TicketsServiceAccessErrorUiState,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so screen readers skip the illustration and the text below
        // carries the message.
        Image(
            painter = painterResource(id = uiState.imageResId),
            contentDescription = null,
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u2),
        )
        Text(
            text = stringResource(id = uiState.textResId),
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        // The retry button appears only when the error state supplies a retry callback, and that
        // callback is used directly as its click handler.
        uiState.retryAction
            ?.let {
                RssButton(
                    RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(R.string.common_retry),
                        ),
                        onClick = it,
                    ),
                )
            }
    }
}

@Composable
fun TicketsServiceAccessLoading(modifier: Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Preview(showBackground = true)
@Composable
private fun TicketsServiceAccessErrorPreview() {
    RatpTheme(theme = Theme.RSS) {
        // The preview builds an error state from only a text and an image resource, showing the
        // panel as it looks without setting a retry action.
        TicketsServiceAccessError(
            uiState =
            TicketsServiceAccessErrorUiState(
                textResId = R.string.common_error,
                imageResId = R.drawable.il_tickets_ticket_error,
            ),
            Modifier,
        )
    }
}
