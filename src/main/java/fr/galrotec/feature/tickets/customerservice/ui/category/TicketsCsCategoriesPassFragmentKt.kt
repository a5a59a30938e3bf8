/*
 * Shows the customer-service category list for passes in Compose and wires it to a view model. The
 * route sends Init once, passes the view model's state flow down to the screen, and turns each
 * category click into a CategoryClicked intent. One-off events come back through a shared flow and
 * are mapped to navigation actions. Back presses, from the system or the top bar, both end in
 * navigateBack.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.ui.component.CsCategoriesFaq
import fr.galrotec.feature.tickets.customerservice.ui.component.CsCategoriesSection
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsPassCategoriesViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsCategoriesPassNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
private fun processEvents(
    flow: SharedFlow<TicketsCsPassCategoriesViewModel.UiEvent>,
    actions: CsCategoriesPassNavigationActions
) {
    // Keyed on Unit, so the collector starts once when this enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        // Each event maps to exactly one navigation call; collectLatest drops an unfinished
        // handler if a newer event arrives.
        flow.collectLatest { event ->
            when (event) {
                TicketsCsPassCategoriesViewModel.UiEvent.NavigateToExtCardWritingMalfunction -> actions.toWritingMalfunction()
                TicketsCsPassCategoriesViewModel.UiEvent.NavigateToFillRequest -> actions.toFillRequest()
                TicketsCsPassCategoriesViewModel.UiEvent.NavigateToOtherRequest -> actions.toOtherRequest()
                TicketsCsPassCategoriesViewModel.UiEvent.NavigateToReceipt -> actions.toReceipt()
            }
        }
    }
}

@Composable
internal fun csCategoriesPassRoute(
    actions: CsCategoriesPassNavigationActions,
    model: TicketsCsPassCategoriesViewModel = hiltViewModel()
) {
    // The controller can be null when no keyboard controller is available, hence the safe call;
    // hiding runs on every recomposition of the route.
    val controller = LocalSoftwareKeyboardController.current
    controller?.hide()

    // Permet d'intercepter le retour et appeler la méthode "navigateBack"
    BackHandler { actions.navigateBack() }

    // Init event envoyé à la première composition
    LaunchedEffect(Unit) {
        // Being inside LaunchedEffect(Unit), Init is not resent on recomposition, only when the
        // route re-enters composition.
        model.sendIntent(TicketsCsPassCategoriesViewModel.UiAction.Init)
    }

    // The StateFlow itself is passed down so it is collected inside the Scaffold content with
    // lifecycle awareness; the trailing lambda wraps the clicked item into a CategoryClicked
    // intent.
    csCategoriesPassUiScreen(model.uiState, actions.navigateBack) {
        model.sendIntent(TicketsCsPassCategoriesViewModel.UiAction.CategoryClicked(it))
    }

    processEvents(model.uiEvent, actions)
}

@Composable
private fun csCategoriesPassUiScreen(
    flow: StateFlow<List<CsCategoryItemUiModel>>,
    onBack: () -> Unit,
    onCategoryClick: (CsCategoryItemUiModel) -> Unit
) {
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.IDFM,
                R.string.tickets_cs_title,
                TopBarIconUiState.Back(action = onBack)
            )
        }
    ) { values ->
        val list by flow.collectAsStateWithLifecycle()

        // The Scaffold padding values keep the content clear of the top bar.
        csCategoriesPassScreenContent(
            modifier = Modifier.padding(values),
            list = list,
            onCategoryClick = onCategoryClick
        )
    }
}

@Composable
private fun csCategoriesPassScreenContent(
    list: List<CsCategoryItemUiModel>,
    onCategoryClick: (CsCategoryItemUiModel) -> Unit,
    modifier: Modifier
) {
    // Always renders the loaded layout; there is no separate loading or error branch here.
    csCategoriesPassSuccess(list, onCategoryClick, modifier)
}

@Composable
fun csCategoriesPassSuccess(
    list: List<CsCategoryItemUiModel>,
    onCategoryClick: (CsCategoryItemUiModel) -> Unit,
    modifier: Modifier
) {
    // Padding is applied before verticalScroll, so the horizontal margin stays fixed while the
    // title, categories and FAQ scroll together when taller than the screen.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children stack top to bottom in this order: caption title, clickable category section,
        // then the FAQ block.
        TicketsCsTitle(title = stringResource(R.string.tickets_troubleshooting_caption))
        CsCategoriesSection(items = list, itemClicked = onCategoryClick)
        CsCategoriesFaq()
    }
}

@Preview
@Composable
private fun previewCsCategoriesPassScreen() {
    RatpTheme(theme = Theme.IDFM) {
    }
}
