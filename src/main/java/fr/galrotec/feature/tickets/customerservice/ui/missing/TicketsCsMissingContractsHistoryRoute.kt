/*
 * Builds a purchase-history screen where the user picks one purchase from a list, then acts on it
 * with two buttons at the bottom. The route reads two flows from the Hilt view model. Its
 * StateFlow of UI state chooses between loading, list, empty and error content inside a Scaffold
 * with a back top bar. Its SharedFlow of one-shot events is turned into navigation calls. System
 * back and the top-bar back icon both call the same navigateBack action.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsPurchaseUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.component.TicketsPurchasesSelectorList
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsHistoryViewModel
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState
import fr.galrotec.feature.tickets.history.ui.list.PurchaseHistoryEmpty
import fr.galrotec.feature.tickets.history.ui.list.PurchaseHistoryError
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsHistoryNavigationActions
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsCsMissingContractsHistoryRoute(
    navigationActions: CsMissingContractsHistoryNavigationActions,
    viewModel: TicketsCsMissingContractsHistoryViewModel = hiltViewModel()
) {
    // The lambda is remembered per navigationActions, so BackHandler gets a new callback only when
    // the actions object changes.
    BackHandler(onBack = remember(navigationActions) { { navigationActions.navigateBack() } })
    CsMissingContractHistoryProcessEvent(viewModel.uiEvent, navigationActions)
    CsMissingContractHistoryUiScreen(uiState = viewModel.uiState, navigationActions.navigateBack)
}

@Composable
private fun CsMissingContractHistoryProcessEvent(
    uiEvent: SharedFlow<TicketsCsMissingContractsHistoryViewModel.UiEvent>,
    navigationActions: CsMissingContractsHistoryNavigationActions
) {
    // Keyed on Unit, so the collector starts once when this enters composition and is not
    // restarted on recomposition. It keeps using the navigationActions captured at that first
    // composition. collectLatest cancels an unfinished handler when a newer event arrives. Each
    // event leads to one navigation call (NavigationEventHandler).
    LaunchedEffect(Unit) {
        // A fresh NavigationEventHandler is built for each event from the captured actions.
        uiEvent.collectLatest { event ->
            NavigationEventHandler(navigationActions).handle(event)
        }
    }
}

@Composable
private fun CsMissingContractHistoryScreenContent(
    uiState: StateFlow<TicketsCsMissingContractsHistoryViewModel.UiState>,
    modifier: Modifier
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val state by uiState.collectAsStateWithLifecycle()
    // Branch order sets priority: a state with both loading and error set shows only the loading
    // screen. If every field is null, nothing is drawn. Because state is a delegated property, the
    // null checks cannot smart-cast, so each branch reads the field again with !!.
    when {
        state.loading != null -> CsMissingContractHistoryLoading(state.loading!!)
        // Only this branch gets the Scaffold padding modifier.
        state.contracts != null -> CsMissingContractHistorySuccess(state.contracts!!, modifier)
        state.empty != null -> PurchaseHistoryEmpty(state.empty!!)
        state.error != null -> PurchaseHistoryError(state.error!!)
    }
}

@Composable
private fun CsMissingContractHistoryUiScreen(
    uiState: StateFlow<TicketsCsMissingContractsHistoryViewModel.UiState>,
    navigateBack: () -> Unit
) {
    // innerPadding is the space the top bar takes, handed down so the content starts below it.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_history_title,
                navigationState = TopBarIconUiState.Back(onClick = navigateBack)
            )
        }
    ) { innerPadding ->
        CsMissingContractHistoryScreenContent(uiState, Modifier.padding(innerPadding))
    }
}

@Composable
fun CsMissingContractHistoryLoading(uiState: PurchaseHistoryUiState.CsLoading) {
    Surface {
        // The loading content fills the screen, centred vertically and aligned to the start edge
        // horizontally. Its colour is onSurface so it contrasts with the Surface behind it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart
        ) {
            TicketsLoadingScreen(
                uiState = LoadingUiState(
                    title = uiState.title,
                    description = uiState.description
                ),
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

@Composable
private fun CsMissingContractHistorySuccess(success: PurchaseHistoryUiState.CsHistory, modifier: Modifier) {
    // The purchase the user ticked; its action tells the view model, which enables the select button.
    val selected = remember(success.purchases) { mutableStateOf<TicketsPurchaseUiModel?>(null) }
    Surface(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list whatever height the two buttons leave, so the buttons stay
            // at the bottom and only the list scrolls.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // The whole selector list is a single lazy item, so its purchases are composed
                // together rather than one by one as they scroll in.
                item {
                    TicketsPurchasesSelectorList(
                        purchases = success.purchases.map {
                            // Arguments are positional, so their order must match the
                            // TicketsPurchaseUiModel constructor. The status resource is turned
                            // into text here, during composition.
                            TicketsPurchaseUiModel(
                                it.item.image, it.item.title, it.item.dateLabel, stringResource(it.item.status),
                                it.item.priceInCents, it.item.quantity, it.item.contentDescription, it.action,
                            )
                        },
                        selectedItem = selected.value,
                        onItemSelected = { selected.value = it },
                    )
                }
            }
            TextButtonBackground(model = success.primaryButton)
            // The secondary button always gets the tertiary theme, whatever theme its model
            // carries. copy leaves the original model unchanged.
            TextButtonBackground(model = success.secondaryButton.copy(theme = RssButtonThemeUiModel.TERTIARY_IDFM))
        }
    }
}

@Composable
private fun TextButtonBackground(
    model: RssButtonUiModel,
    modifier: Modifier = Modifier
) {
    // The outer box, the gradient and the button share the same u7 height, so they overlap. The
    // gradient is drawn first and the button sits on top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(MaterialTheme.spacing.u7),
        contentAlignment = Alignment.TopStart
    ) {
        // Fades the content behind the button into white
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.spacing.u7)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.7f), Color.White),
                        startY = 0f,
                        endY = 40f,
                    ),
                )
        )

        // wrapContentSize lets the button keep its own width, centred in the full-width box.
        RssButton(
            uiModel = model,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .height(MaterialTheme.spacing.u7)
        )
    }
}

/**
 * Renders the button strip alone with a sample text label and a no-op click, in the tertiary
 * theme.
 */
@Preview
@Composable
fun PreviewTextButtonBackground() {
    TextButtonBackground(
        RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Mon bouton")),
            theme = RssButtonThemeUiModel.TERTIARY_IDFM,
            onClick = {}
        )
    )
}
