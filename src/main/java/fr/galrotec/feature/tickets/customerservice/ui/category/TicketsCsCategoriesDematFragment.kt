/*
 * Shows a customer service category screen inside a Hilt fragment and routes each category choice
 * to a navigation action. The fragment turns on a Compose flag, isVisible, when a fragment result
 * arrives from TicketsCsCheckInstallFragment. The route passes that flag to the category view
 * model as an Init intent and draws the view model's state flow. It sends clicks back as intents
 * and collects the view model's events to navigate. After each event it calls onBack, which turns
 * the flag off again, so the Init intent is sent once more with false.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsCheckInstallFragment
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.core.android.extension.launchWhenResumed
import androidx.activity.compose.BackHandler
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategorySectionDematUiModel
import fr.galrotec.feature.tickets.customerservice.ui.component.CsCategoriesFaq
import fr.galrotec.feature.tickets.customerservice.ui.component.CsCategoriesSection
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel.UiEvent
import fr.galrotec.feature.tickets.navigation.cs.CsCategoriesDematNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsCsCategoriesDematFragment : TicketsCsCategoriesDematFragmentBase() {

    /**
     * Scoped to the customer service navigation graph, so fragments in that graph that ask for the
     * same graph id get this instance, while the graph stays on the back stack.
     */
    private val formViewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)
    /**
     * Scoped to this fragment alone, unlike formViewModel.
     */
    private val dematViewModel: TicketsCsDematCategoriesViewModel by viewModels()

    /**
     * Compose state, so DematContent recomposes when it changes: handleCheckInResult sets it to
     * true and hideDialog sets it to false.
     */
    internal val isVisible = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request key is the class name of TicketsCsCheckInstallFragment, so that fragment has
        // to publish its result under this same string.
        setFragmentResultListener(TicketsCsCheckInstallFragment::class.java.name, ::handleCheckInResult)
    }

    private fun handleCheckInResult(requestKey: String, result: Bundle) {
        // The request key and the Bundle are ignored. The result only sets the flag, and the write
        // is deferred through launchWhenResumed.
        launchWhenResumed {
            isVisible.value = true
        }
    }

    /**
     * Returns a Compose-backed view in place of an inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() {
        // Called directly in the composition, so it runs again each time ScreenContent recomposes.
        formViewModel.fetchUserEmail()

        val navController = findNavController()
        RatpTheme(Theme.IDFM) {
            DematContent(navController)
        }
    }

    @Composable
    private fun DematContent(navController: NavController) {
        // Reading isVisible.value here subscribes this composable to the flag, so a new value
        // passes a new init to the route.
        CsCategoriesDematRoute(
            init = isVisible.value,
            onBack = ::hideDialog,
            actions = TicketsNavigationActions(navController).csCategoriesActions.demat,
            model = dematViewModel
        )
    }

    private fun hideDialog() {
        isVisible.value = false
    }
}

@Composable
internal fun CsCategoriesDematRoute(
    init: Boolean,
    onBack: () -> Unit,
    actions: CsCategoriesDematNavigationActions,
    model: TicketsCsDematCategoriesViewModel,
) {
    val keyboard = LocalSoftwareKeyboardController.current

    // Runs on every composition of the route, so the soft keyboard is hidden whenever the screen
    // recomposes.
    keyboard?.hide()

    // System back goes only to actions.navigateBack and never calls onBack, so the isVisible flag
    // keeps its value.
    BackHandler {actions.navigateBack()}

    // The effect restarts when init changes. A check-install result moves init from false to true
    // and sends Init(true). A handled event then calls hideDialog, which restarts the effect and
    // sends Init(false).
    LaunchedEffect(Unit, init) {
        model.sendIntent(UiAction.Init(init))
    }

    CsCategoriesDematUiScreen(
        flow = model.uiState,
        onBack = actions.navigateBack,
        onCategoryClick = { model.sendIntent(UiAction.CategoryClicked(it)) },
    )

    CsCategoriesDematProcessEvent(onBack = onBack, events = model.uiEvent, actions = actions)

}

@Composable
private fun CsCategoriesDematUiScreen(
    flow: StateFlow<CsCategorySectionDematUiModel>,
    onBack: () -> Unit,
    onCategoryClick: (CsCategoryItemUiModel) -> Unit,
) {

    Scaffold(topBar = {
        TicketsTopBar(
            theme = Theme.IDFM,
            titleRes = R.string.tickets_cs_title,
            navigationState = TopBarIconUiState.Back(
                onClick = onBack,
            ),
        )
    }) { paddingValues ->
        val model = flow.collectAsStateWithLifecycle().value

        val modifier = Modifier.padding(paddingValues)

        CsCategoriesDematScreenContent(model = model, onCategoryClick = onCategoryClick, modifier = modifier)
    }
}

// Every handled event navigates, then onBack is called.
@Composable
private fun CsCategoriesDematProcessEvent(onBack: () -> Unit, events: SharedFlow<UiEvent>, actions: CsCategoriesDematNavigationActions) {

    // The Unit key starts this collector once and keeps it for as long as the composition lasts.
    LaunchedEffect(Unit) {
        // distinctUntilChanged drops an event equal to the one just before it, so two
        // NavigateToReceipt events in a row navigate only once. collectLatest cancels a handler
        // that is still running when a newer event arrives.
        events.distinctUntilChanged().collectLatest { uiEvent ->
            when (uiEvent) {
                UiEvent.NavigateToMissingContracts -> actions.toMissingContract()
                UiEvent.NavigateToFillRequest -> actions.toFillRequest()
                UiEvent.NavigateToOtherRequest -> actions.toOtherRequest()
                UiEvent.NavigateToReceipt -> actions.toReceipt()
                is UiEvent.NavigateToAssociate -> actions.toAssociateCard(uiEvent.category)
                is UiEvent.NavigateToRestoreFromAnotherPhone -> actions.toRestoreFromAnotherPhone()
                is UiEvent.NavigateToRestoreFromStolenPhone -> actions.toRestoreFromStolenPhone()
                is UiEvent.NavigateToSaveContracts -> actions.toSaveContract()
                UiEvent.NavigateToInstallSDK -> actions.toInstallSdk()
                UiEvent.NavigateToRefundReadPhone -> actions.toRefund()
            }
            // Here onBack is the fragment's hideDialog, which sets isVisible to false and so
            // restarts the Init effect in the route.
            onBack()
        }
    }
}

/**
 * Public and marked VisibleForTesting so tests can render it directly. The title comes first, then
 * the technical, saveRestore and others sections in that order, each skipped when null, with the
 * FAQ always last.
 */
@Composable
@VisibleForTesting
fun CsCategoriesDematSuccess(
    model: CsCategorySectionDematUiModel,
    onCategoryClick: (CsCategoryItemUiModel) -> Unit,
    modifier: Modifier,
) {
    val spacing = MaterialTheme.spacing

    // The scroll modifier is applied after the padding, so the content scrolls inside the
    // horizontal inset.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = spacing.u1)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TicketsCsTitle(title = stringResource(R.string.tickets_troubleshooting_caption))

        model.technical?.let { technicalSection ->
            CsCategoriesSection(
                technicalSection.categories,
                onCategoryClick,
                technicalSection.sectionTitleResId
            )
        }

        model.saveRestore?.let { saveRestoreSection ->
            CsCategoriesSection(
                saveRestoreSection.categories,
                onCategoryClick,
                saveRestoreSection.sectionTitleResId
            )
        }

        model.others?.let { othersSection ->
            CsCategoriesSection(
                othersSection.categories,
                onCategoryClick,
                othersSection.sectionTitleResId
            )
        }

        CsCategoriesFaq()
    }
}

@Composable
private fun CsCategoriesDematScreenContent(
    model: CsCategorySectionDematUiModel,
    onCategoryClick: (CsCategoryItemUiModel) -> Unit,
    modifier: Modifier,
) {
    when {
        // While loading, only a bare spinner is drawn, without the scaffold padding modifier.
        model.isLoading -> CircularProgressIndicator()
        else -> CsCategoriesDematSuccess(
            model = model,
            onCategoryClick = onCategoryClick,
            modifier = modifier,
        )
    }
}

@Composable
@Preview
private fun PreviewCsCategoriesDematScreen() {
    RatpTheme(theme = Theme.IDFM) {
        // Feeds a default model through a fixed MutableStateFlow, so the preview shows whatever
        // state the default constructor gives.
        CsCategoriesDematUiScreen(
            flow = MutableStateFlow(CsCategorySectionDematUiModel()),
            onBack = { },
            onCategoryClick = { },
        )
    }
}
