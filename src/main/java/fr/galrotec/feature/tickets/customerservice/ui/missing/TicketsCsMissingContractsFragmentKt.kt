/*
 * Builds the Compose screen that introduces the missing-contracts customer-service flow, backed by
 * a Hilt-provided view model. The route passes the model's one-off event stream to a collector
 * that turns events into navigation. It passes the model's state stream to a scaffold with a
 * back-arrow top bar. The content reads the current state and maps its header, title, button and
 * description resources onto a shared introduction screen.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.component.CsIntroductionScreen
import fr.galrotec.feature.tickets.customerservice.ui.component.CsIntroductionUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsIntroductionViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsIntroductionViewModel.UiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsIntroductionViewModel.UiState
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsIntroductionNavigationActions

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun TicketsCsMissingContractsIntroductionRoute(
    actions: CsMissingContractsIntroductionNavigationActions,
    model: TicketsCsMissingContractsIntroductionViewModel = hiltViewModel(),
) {
    // The event collector and the screen both read from the same model instance, so navigation
    // requests and displayed state come from one source.
    model.uiEvent.CsMissingContractIntroductionProcessEvent(actions)
    CsMissingContractIntroductionUiScreen(model.uiState, actions.navigateBack)
}

@Composable
private fun SharedFlow<UiEvent>.CsMissingContractIntroductionProcessEvent(
    actions: CsMissingContractsIntroductionNavigationActions,
) {
    // Keyed on Unit, the collection starts once when this composable enters composition and is
    // cancelled when it leaves, so recompositions do not restart it.
    LaunchedEffect(Unit) {
        // collectLatest cancels any still-running handling of an earlier event when a newer event
        // arrives.
        collectLatest { event ->
            when (event) {
                // ShowHistoryScreen is the only event handled, and it opens the history
                // destination through the navigation actions.
                UiEvent.ShowHistoryScreen -> actions.toHistory()
            }
        }
    }
}

@Composable
private fun CsMissingContractIntroductionUiScreen(
    uiState: StateFlow<UiState>,
    navigateBack: () -> Unit,
) {
    // The scaffold's padding values are passed to the content so that it is laid out below the top
    // bar rather than under it.
    Scaffold(topBar = {
        TicketsTopBar(
            theme = Theme.IDFM,
            titleRes = R.string.tickets_assistance_title,
            navigationState = TopBarIconUiState.Back(onClick = navigateBack),
        )
    }) { paddingValues ->
        CsMissingContractIntroductionScreenContent(uiState, Modifier.padding(paddingValues))
    }
}

@Composable
private fun CsMissingContractIntroductionScreenContent(
    uiState: StateFlow<UiState>,
    modifier: Modifier,
) {
    // Reading .value here makes this composable recompose on each new state, and collection pauses
    // while the lifecycle is below STARTED.
    val state = uiState.collectAsStateWithLifecycle().value

    CsIntroductionScreen(
        state = CsIntroductionUiState(
            headerResId = state.headerResId,
            titleResId = state.titleResId,
            primaryButton = state.button,
        ),
        modifier = modifier,
    ) {
        // The description is the trailing slot content of the introduction screen, shown as small
        // body text.
        Text(
            text = stringResource(id = state.descriptionResId),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
