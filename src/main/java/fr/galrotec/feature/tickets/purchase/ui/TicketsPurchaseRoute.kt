/*
 * Shows the ticket purchase home screen and connects it to a view model and to navigation
 * callbacks. The route sends an init intent once, then collects one-shot events that either
 * navigate away or raise a local flag that swaps the whole screen for a feature access route.
 * Otherwise a scaffold with a help top bar renders the collected UI state, which is a loader, a
 * recover dialog or a two-tab row. The first tab hosts the demat route and the second the pass
 * route. Tab clicks update a local selection for the indicator and forward the index to the view
 * model as an intent.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import androidx.compose.material3.Icon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.end
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.start
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.feature.tickets.navigation.home.TicketsHomeNavigationActions
import fr.galrotec.feature.tickets.navigation.home.TicketsOnDematNavigationActions
import fr.galrotec.feature.tickets.navigation.home.TicketsOnPassNavigationActions
import fr.galrotec.feature.tickets.purchase.ui.model.SupportTabUiModel
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel.RecoverDialog
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel.TabsUiState
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel.UiAction
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel.UiEvent
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Entry composable for the purchase screen. Navigation happens through the three action objects,
 * and business state comes from the Hilt-provided view model.
 */
@Composable
fun TicketsPurchaseRoute(
    navigationActions: TicketsHomeNavigationActions,
    dematNavigationActions: TicketsOnDematNavigationActions,
    passNavigationActions: TicketsOnPassNavigationActions,
    viewModel: TicketsPurchaseViewModel = hiltViewModel(),
) {
    // System back closes the hosting activity
    val activity = LocalActivity.current
    // When no activity is available, the handler still consumes the back press and nothing
    // happens.
    BackHandler { activity?.finish() }

    // Keyed on Unit, so the Init intent is sent once each time this route enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(UiAction.Init(false))
    }

    // Towards a feature access route
    var isFeatureAccessRequired by remember { mutableStateOf(false) }
    // Called on every recomposition, but its inner effect is keyed on Unit, so only one collector
    // runs for the life of this route.
    processUiEvents(
        events = viewModel.uiEvent,
        navigationActions = navigationActions,
        navigateBackFromFeatureAccess = { isFeatureAccessRequired = true },
    )
    // While the flag is set, the purchase scaffold leaves composition entirely. The callback
    // clears the flag, which brings the scaffold back and makes collectAsStateWithLifecycle
    // resubscribe to the state.
    if (isFeatureAccessRequired) {
        navigationActions.navigateToFeatureAccessRoute { isFeatureAccessRequired = false }
    } else {
        purchaseProcessUiScreen(
            flow = viewModel.uiState,
            navigateBack = navigationActions.navigateBack,
            onHelp = { navigationActions.navigateToHelpMenu() },
            onTabSelected = { viewModel.sendIntent(UiAction.SetCurrentTab(it)) },
            dematActions = dematNavigationActions,
            passActions = passNavigationActions,
        )
    }
}

/**
 * Routes each view model event to a navigation call. The effect is keyed on Unit, so it keeps the
 * callbacks captured on first composition even if later calls pass different ones.
 */
@Composable
private fun processUiEvents(
    events: SharedFlow<UiEvent>,
    navigationActions: TicketsHomeNavigationActions,
    navigateBackFromFeatureAccess: () -> Unit,
) {
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an event if a newer one arrives before it
        // finishes.
        events.collectLatest { event ->
            when (event) {
                UiEvent.NavigateToCatalog -> navigationActions.navigateToDematCatalog()
                // Does not navigate directly. It raises the caller's flag so the route swaps in
                // the feature access screen on the next recomposition.
                UiEvent.NavigateToFeatureAccessForRecover -> navigateBackFromFeatureAccess()
                UiEvent.NavigateToRecoverFromAnotherPhone -> navigationActions.navigateToRestore()
            }
        }
    }
}

@Composable
private fun purchaseProcessUiScreen(
    flow: StateFlow<UiState>,
    navigateBack: () -> Unit,
    onHelp: () -> Unit,
    onTabSelected: (index: Int) -> Unit,
    dematActions: TicketsOnDematNavigationActions,
    passActions: TicketsOnPassNavigationActions,
) {
    // The scaffold's inner padding is passed down as a modifier, so the content is laid out below
    // the top bar.
    Scaffold(topBar = {
        purchaseTopBar(onHelp)
    }) { paddingValues ->
        purchaseScaffoldContent(
            flow = flow,
            onTabSelected = onTabSelected,
            dematActions = dematActions,
            passActions = passActions,
            paddingValues = paddingValues,
        )
    }
}

@Composable
private fun purchaseTopBar(onHelp: () -> Unit) {
    // The top bar's only action is the help icon, whose click runs onHelp.
    TicketsTopBar(
        theme = Theme.RSS,
        titleRes = R.string.tickets_common_action_bar_title,
        actionState = TopBarIconUiState.Help(onClick = onHelp),
    )
}

@Composable
private fun purchaseScaffoldContent(
    flow: StateFlow<UiState>,
    onTabSelected: (index: Int) -> Unit,
    dematActions: TicketsOnDematNavigationActions,
    passActions: TicketsOnPassNavigationActions,
    paddingValues: PaddingValues,
) {
    // Converts the scaffold padding into a modifier. The loader and the tabs use it, but the
    // dialog branch ignores it.
    purchaseScreenContent(
        flow = flow,
        onTabSelected = onTabSelected,
        modifier = Modifier.padding(paddingValues),
        dematActions = dematActions,
        passActions = passActions,
    )
}

@Composable
private fun purchaseScreenContent(
    flow: StateFlow<UiState>,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier,
    dematActions: TicketsOnDematNavigationActions,
    passActions: TicketsOnPassNavigationActions,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val uiState by flow.collectAsStateWithLifecycle()
    // Copying the properties into locals lets the when branches smart-cast them to non-null.
    val recoverDialogUiState = uiState.recoverDialogUiState
    val tabsUiState = uiState.tabsUiState
    // Branch order sets the priority: loading beats the dialog, and the dialog beats the tabs. For
    // example, isLoading true with a non-null dialog shows only the spinner. Not loading with both
    // nullable fields null renders nothing.
    when {
        uiState.isLoading -> {
            TicketsPurchaseLoading(modifier)
        }

        recoverDialogUiState != null -> {
            TicketsRetrieveContractsRequest(recoverDialogUiState)
        }

        tabsUiState != null -> {
            TicketsPurchaseWithTabs(
                tabsUiState = tabsUiState,
                updateSelectedTab = onTabSelected,
                modifier = modifier,
                dematNavigationActions = dematActions,
                passNavigationActions = passActions,
            )
        }
    }
}

@Composable
fun TicketsPurchaseLoading(modifier: Modifier) {
    // Fills the space left by the scaffold padding and centres the spinner.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
fun TicketsRetrieveContractsRequest(recoverDialogUiState: RecoverDialog) {
    // Each label and image comes from a resource id in the dialog state. The positive button runs
    // okAction and dismissing runs cancelAction, so the view model decides what follows.
    RequestDialog(
        theme = Theme.RSS,
        icon = recoverDialogUiState.imageRes,
        title = recoverDialogUiState.titleRes,
        description = recoverDialogUiState.descriptionRes,
        buttonText = recoverDialogUiState.positiveButtonLabelRes,
        secondaryButtonText = recoverDialogUiState.cancelButtonLabelRes,
        onPositiveButtonClick = { recoverDialogUiState.okAction() },
        onDismiss = { recoverDialogUiState.cancelAction() },
    )
}

/**
 * Shows a tab row over the content of the selected tab. The selection is held locally after the
 * first composition.
 */
@Composable
fun TicketsPurchaseWithTabs(
    tabsUiState: TabsUiState,
    updateSelectedTab: (index: Int) -> Unit,
    modifier: Modifier,
    dematNavigationActions: TicketsOnDematNavigationActions,
    passNavigationActions: TicketsOnPassNavigationActions,
) {
    // remember has no key, so currentTabIndex is read only on first composition. For example,
    // index 1 with two tabs starts on the second tab, and an index outside homeTabs throws on
    // first composition.
    var selectedTab by remember { mutableStateOf(tabsUiState.homeTabs[tabsUiState.currentTabIndex]) }
    // The derived state captures the first tabsUiState's list. indexOf uses equality, so it
    // returns -1 if the selected model is no longer equal to any tab in that list.
    val selectedTabIndex by remember { derivedStateOf { tabsUiState.homeTabs.indexOf(selectedTab) } }
    val selectedColor = MaterialTheme.colorScheme.secondary
    val unselectedColor = MaterialTheme.colorScheme.onSecondary
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The row gets outer padding and a thin outlined border with extraSmall corners. The
        // default divider is removed by the empty lambda.
        SecondaryTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
                .border(
                    width = MaterialTheme.spacing.u0_125,
                    MaterialTheme.colorScheme.outlineVariant,
                    MaterialTheme.shapes.extraSmall,
                ),
            indicator = {
                tabIndicator(selectedTabIndex)
            },
            divider = {},
        ) {
            tabRowContent(
                state = tabsUiState,
                selectedTabIndex = selectedTabIndex,
                updateSelectedTab = updateSelectedTab,
                setSelectedTab = { selectedTab = it },
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
            )
        }

        // Only indices 0 and 1 have content. Any other index, such as -1 from indexOf, shows the
        // tab row alone.
        when (selectedTabIndex) {
            0 -> TicketsOnDematRoute(dematNavigationActions)
            1 -> TicketsOnPassRoute(navigationActions = passNavigationActions)
        }
    }
}

/**
 * Paints the selected tab's background. It fills that tab's slot and is drawn below the tabs,
 * which use zIndex 1, so their labels stay visible.
 */
@Composable
private fun TabIndicatorScope.tabIndicator(selectedTabIndex: Int) {
    @Composable
    fun TabIndicatorScope.tabIndicatorModifier() = Modifier.fillMaxSize().tabIndicatorOffset(selectedTabIndex)

    @Composable
    fun TabIndicatorScope.getShape(): CornerBasedShape = if (selectedTabIndex == 0) {
        MaterialTheme.shapes.extraSmall.start()
    } else {
        MaterialTheme.shapes.extraSmall.end()
    }
    Box(
        tabIndicatorModifier()
            .clip(getShape())
            .background(MaterialTheme.colorScheme.primaryContainer)
            .zIndex(-1f),
    )
}

/**
 * Emits one Tab per entry in homeTabs, in list order, so a tab's list position is the index passed
 * to the callbacks.
 */
@Composable
private fun tabRowContent(
    state: TabsUiState,
    selectedTabIndex: Int,
    updateSelectedTab: (index: Int) -> Unit,
    setSelectedTab: (SupportTabUiModel) -> Unit,
    selectedColor: Color,
    unselectedColor: Color,
) {
    // The local state is set first because it alone moves the indicator and switches content after
    // the first composition. The index is then forwarded to the view model as a SetCurrentTab
    // intent.
    fun onTabClick(index: Int) {
        setSelectedTab(state.homeTabs[index])
        updateSelectedTab(index)
    }

    @Composable
    fun ColumnScope.tabContent(
        tabUiModel: SupportTabUiModel,
        selected: Boolean,
    ) {
        // Destructuring a one-element list takes its only element, so color is selectedColor for
        // the selected tab and unselectedColor otherwise.
        val (color) = if (selected) {
            listOf(selectedColor)
        } else {
            listOf(unselectedColor)
        }
        Column(
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 8.dp,
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has a null content description and is treated as decorative. The text below
            // it carries the tab's label.
            Icon(
                painter = painterResource(tabUiModel.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = color,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(tabUiModel.title),
                color = if (selected) selectedColor else unselectedColor,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }

    // selected is true only for the tab whose position equals selectedTabIndex, so an index of -1
    // leaves every tab unselected.
    state.homeTabs.forEachIndexed { index, tabUiModel ->
        val selected = selectedTabIndex == index

        Tab(
            selected = selected,
            onClick = { onTabClick(index) },
            modifier = Modifier.zIndex(1f),
            content = { tabContent(tabUiModel, selected) },
        )
    }
}

/**
 * Renders the recover dialog with sample resources and no-op actions in the RSS theme.
 */
@Preview(showBackground = true)
@Composable
private fun RetrieveContractsRequestPreview() {
    RatpTheme(Theme.RSS) {
        TicketsRetrieveContractsRequest(
            RecoverDialog(
                imageRes = R.drawable.compass,
                titleRes = R.string.tickets_purchase_request_title_one,
                descriptionRes = R.string.tickets_purchase_request_description_one,
                positiveButtonLabelRes = R.string.tickets_purchase_request_action_positive,
                cancelButtonLabelRes = R.string.tickets_purchase_request_action_negative,
                okAction = {},
                cancelAction = {},
            ),
        )
    }
}

/**
 * Previews the two-tab layout starting on the first tab, with a no-op selection callback.
 */
@Preview(showBackground = true)
@Composable
private fun purchaseTabsPreview() {
    // Both navigation action sets are built from this one controller, so the preview needs no host
    // navigation graph.
    val navController = rememberNavController()
    RatpTheme(Theme.RSS) {
        TicketsPurchaseWithTabs(
            tabsUiState = TabsUiState(
                currentTabIndex = 0,
                homeTabs = listOf(
                    SupportTabUiModel(
                        title = R.string.tickets_purchase_tab_phone,
                        icon = R.drawable.ic_eligibility_se_ok,
                        contentDescriptionRes = R.string.tickets_purchase_accessibility_eligibility_sim_ok,
                    ),
                    SupportTabUiModel(
                        title = R.string.tickets_purchase_tab_pass,
                        icon = R.drawable.ic_eligibility_external_card_ok,
                        contentDescriptionRes = R.string.tickets_purchase_accessibility_eligibility_external_card_ok,
                    ),
                ),
            ),
            updateSelectedTab = {},
            modifier = Modifier,
            dematNavigationActions = TicketsNavigationActions(navController).home.demat,
            passNavigationActions = TicketsNavigationActions(navController).home.pass,
        )
    }
}
