/*
 * Renders the customer-service summary screen for a missing contract and routes its navigation.
 * The route sends an Init intent carrying the fragment arguments' params, listens to one-shot
 * view-model events to call navigation actions, and draws a Scaffold whose body follows the
 * view-model state flow. That body shows a spinner while loading, a summary card once a summary
 * exists, and nothing otherwise. The system back press and the top-bar back icon both end in
 * navigateBack.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsCsCardContainer
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryScreenUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryUiState
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsHeader
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsSummaryViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsSummaryNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The order of the when branches matters: loading is checked first, so a state with loading true
 * and a non-null summary still shows the spinner. A state that is not loading and has a null
 * summary draws nothing.
 */
@Composable
private fun CsMissingContractSummaryScreenContent(
    uiState: StateFlow<TicketsCsMissingContractsSummaryViewModel.UiState>,
    modifier: Modifier,
) {
    // Reading value from the lifecycle-aware state recomposes this function on each new UiState,
    // and collection pauses while the lifecycle is below STARTED.
    val state = uiState.collectAsStateWithLifecycle().value
    when {
        state.loading -> CsMissingContractSummaryLoading()
        state.summary != null -> CsMissingContractSummarySuccess(state.summary, modifier)
        else -> Unit
    }
}

/**
 * The card shows, from top to bottom: an optional logo, the subtitle, the description, an optional
 * warning, and the card's button, which is handed to TicketsCsCardContainer. All texts are string
 * resource ids that are resolved here.
 */
@Composable
internal fun CsMissingContractSummarySuccess(state: CsMissingContractSummaryScreenUiState, modifier: Modifier) {
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1)
            .verticalScroll(rememberScrollState()),
    ) {
        TicketsCsTitle(stringResource(id = state.screenTitle))
        TicketsCsCardContainer(
            button = state.card.button,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u2),
            header = {
                TicketsCsHeader(label = stringResource(id = state.card.title))
            },
            informationContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(),
                ) {
                    // The subtitle only needs space above it when a logo is drawn. For example, a
                    // null logo gives a top padding of 0.dp, and a non-null logo gives spacing.u2.
                    val hasImage = state.card.logo != null
                    state.card.logo?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u1),
                        )
                    }
                    Text(
                        text = stringResource(id = state.card.subTitle),
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.spacing.u1)
                            .padding(top = if (hasImage) MaterialTheme.spacing.u2 else 0.dp),
                    )
                    // When descriptionArgs is non-null, the description resource is formatted with
                    // it. Otherwise the resource is loaded without arguments, so the elvis branch
                    // covers only the null-args case.
                    Text(
                        text = state.card.descriptionArgs?.let {
                            stringResource(id = state.card.description, it)
                        } ?: stringResource(id = state.card.description),
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.spacing.u1)
                            .padding(top = MaterialTheme.spacing.u2),
                    )

                    // The warning paragraph is added only when descriptionWarning is non-null. No
                    // space is reserved when it is absent.
                    state.card.descriptionWarning?.let {
                        Text(
                            text = stringResource(id = it),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier
                                .padding(horizontal = MaterialTheme.spacing.u1)
                                .padding(top = MaterialTheme.spacing.u2),
                        )
                    }
                }
            },
        )
    }
}

/**
 * Scaffold owns the top bar. The inner padding it supplies is passed down as the content modifier
 * so that the content is not drawn underneath the bar.
 */
@Composable
private fun CsMissingContractSummaryUiScreen(
    uiState: StateFlow<TicketsCsMissingContractsSummaryViewModel.UiState>,
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_cs_title,
                navigationState = TopBarIconUiState.Back {
                    onBack()
                },
            )
        },
    ) {
        CsMissingContractSummaryScreenContent(
            uiState = uiState,
            modifier = Modifier.padding(it),
        )
    }
}
/**
 * This entry point wires the view model to navigation. BackHandler takes over the system back
 * press, and the event collector is composed before the screen, so navigation events are handled
 * while the UI is shown.
 */
@Composable
internal fun TicketsCsMissingContractSummaryRoute(
    args: TicketsCsMissingContractSummaryFragmentArgs,
    navigationActions: CsMissingContractsSummaryNavigationActions,
    viewModel: TicketsCsMissingContractsSummaryViewModel = hiltViewModel(),
) {
    BackHandler {
        navigationActions.navigateBack()
    }
    // Keying on Unit sends Init once each time the route enters composition, not on every
    // recomposition. It is sent again only if the route leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(TicketsCsMissingContractsSummaryViewModel.UiAction.Init(args.params))
    }

    CsMissingContractSummaryProcessEvent(
        uiEvent = viewModel.uiEvent,
        actions = navigationActions,
    )

    // navigateBack is passed as a function value, so the top-bar icon and BackHandler trigger the
    // same action.
    CsMissingContractSummaryUiScreen(
        uiState = viewModel.uiState,
        onBack = navigationActions.navigateBack,
    )
}

/**
 * The spinner is centred inside a box that fills all the available space. This box replaces the
 * card area while the state is loading.
 */
@Composable
fun CsMissingContractSummaryLoading() {
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgressIndicator(
            modifier = Modifier
                // Using explicit align means this modifier will only work
                // if used in the context of a BoxScope
                .align(Alignment.Center),
        )
    }
}

/**
 * The collector is started once, keyed on Unit, so a different flow instance passed on
 * recomposition would not be collected. collectLatest cancels a handler that is still running when
 * a newer event arrives. Each of the four events maps to exactly one navigation action, and
 * NavigateUp uses the same navigateBack as the back press.
 */
@Composable
private fun CsMissingContractSummaryProcessEvent(
    uiEvent: SharedFlow<TicketsCsMissingContractsSummaryViewModel.UiEvent>,
    actions: CsMissingContractsSummaryNavigationActions,
) {
    LaunchedEffect(Unit) {
        uiEvent.collectLatest { event ->
            when (event) {
                TicketsCsMissingContractsSummaryViewModel.UiEvent.NavigateToForm -> actions.toForm()
                TicketsCsMissingContractsSummaryViewModel.UiEvent.NavigateToHome -> actions.toHome()
                TicketsCsMissingContractsSummaryViewModel.UiEvent.NavigateUp -> actions.navigateBack()
                TicketsCsMissingContractsSummaryViewModel.UiEvent.NavigateToWriteMalfunction -> actions.toWriteCardMalfunction()
            }
        }
    }
}

/**
 * The preview sets only the title, subtitle, description and a text-only finish button with an
 * empty click handler. Every other card field takes the constructor defaults of
 * CsMissingContractSummaryUiState.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewCsMissingContractSummarySuccess() {
    RatpTheme(Theme.IDFM) {
        CsMissingContractSummarySuccess(
            state = CsMissingContractSummaryScreenUiState(
                screenTitle = R.string.tickets_cs_title,
                card = CsMissingContractSummaryUiState(
                    subTitle = R.string.tickets_cs_missing_contracts_summary_cohabitation_title,
                    description = R.string.tickets_cs_missing_contracts_summary_cohabitation_description,
                    button = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_finish)), onClick = {}),
                ),
            ),
            modifier = Modifier,
        )
    }
}
