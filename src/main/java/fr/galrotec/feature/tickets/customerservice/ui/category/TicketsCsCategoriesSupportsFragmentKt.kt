/*
 * Shows the customer service screen that lists support categories. The route entry point hides the
 * soft keyboard, sends Init to the view model once, and draws the screen from the view model's
 * state flow. It also collects one-off events from the view model and turns each one into a
 * navigation action. Category taps go back to the view model as CategoryClicked intents, and the
 * view model then emits the event that decides where to navigate. The body sits inside a Scaffold
 * with a back top bar and stacks a title, the category section and an FAQ block.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsSupportsCategoriesViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsSupportsCategoriesViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsSupportsCategoriesViewModel.UiEvent
import fr.galrotec.feature.tickets.navigation.cs.CsCategoriesSupportsNavigationActions

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun CsCategoriesSupportsNavigationActions.route(
    viewModel: TicketsCsSupportsCategoriesViewModel = hiltViewModel()
) {
    // This runs on every recomposition of route, not only the first one. When no keyboard
    // controller is available, the call does nothing.
    LocalSoftwareKeyboardController.current?.hide()

    // Keying on Unit means Init is sent once while route stays in composition, and recompositions
    // do not send it again.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(UiAction.Init)
    }

    uiScreen(
        uiState = viewModel.uiState,
        navigateBack = navigateBack,
        onCategoryClick = { viewModel.sendIntent(UiAction.CategoryClicked(it)) }
    )

    // The receiver navigation actions are passed in, so each view model event is mapped directly
    // onto toPass or toDemat.
    viewModel.uiEvent.processEvent(
        actions = this
    )
}

@Composable
private fun uiScreen(
    uiState: StateFlow<List<CsCategoryItemUiModel>>,
    navigateBack: () -> Unit,
    onCategoryClick: (CsCategoryItemUiModel) -> Unit
) {
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_cs_title,
                navigationState = TopBarIconUiState.Back(
                    onClick = navigateBack
                )
            )
        }
    ) {
        // With the default lifecycle state, collection stops when the screen is not at least
        // started. The Scaffold's inner padding keeps the list clear of the top bar.
        uiState
            .collectAsStateWithLifecycle()
            .value
            .screenContent(
                onCategoryClick,
                modifier = Modifier.padding(paddingValues = it)
            )
    }
}

@Composable
private fun SharedFlow<UiEvent>.processEvent(
    actions: CsCategoriesSupportsNavigationActions
) {
    LaunchedEffect(key1 = Unit) {
        // collectLatest cancels the handling of an earlier event if a newer one arrives before
        // that handling finishes.
        collectLatest { event ->
            when (event) {
                UiEvent.NavigateToPass -> actions.toPass()
                UiEvent.NavigateToDemat -> actions.toDemat()
            }
        }
    }
}

@Composable
private fun List<CsCategoryItemUiModel>.screenContent(
    onCategoryClick: (CsCategoryItemUiModel) -> Unit,
    modifier: Modifier
) {
    // Passes the list straight to success with the same callback and modifier.
    success(onCategoryClick, modifier)
}

@Composable
internal fun List<CsCategoryItemUiModel>.success(
    onCategoryClick: (CsCategoryItemUiModel) -> Unit,
    modifier: Modifier
) {
    // The Scaffold padding is applied first, then the content is wrapped to its own size, then the
    // horizontal u1 spacing is added.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TicketsCsTitle(
            title = stringResource(id = R.string.tickets_troubleshooting_caption)
        )

        // this@success is the receiver list, passed on unchanged. Taps go to the callback supplied
        // by route.
        CsCategoriesSection(
            items = this@success,
            itemClicked = onCategoryClick
        )

        CsCategoriesFaq()
    }
}

@Preview(showBackground = true)
@Composable
private fun previewScreen() = RatpTheme(Theme.IDFM) { }
