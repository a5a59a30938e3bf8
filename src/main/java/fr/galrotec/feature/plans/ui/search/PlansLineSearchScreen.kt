/*
 * Renders a screen for searching transit lines and picking one to open its plan. The stateful
 * entry point collects the view model's search state and one-shot navigation events, and it sends
 * user actions back to the view model. The stateless content shows a search bar above a body that
 * depends on the state: loading, error, empty, or a list of lines. Every interaction goes out
 * through a single callback as a UiAction. On entry, Init is sent once, the search bar takes
 * focus, and scrolling the list hides the soft keyboard.
 */
package fr.galrotec.feature.plans.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.LineSelectionItem
import fr.galrotec.designcompose.components.TopBarSearchBar
import fr.galrotec.designcompose.components.search.SearchEmpty
import fr.galrotec.designcompose.components.search.SearchError
import fr.galrotec.designcompose.components.search.SearchLoading
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.model.PlanSearchUiState
import fr.galrotec.feature.plans.model.PlanSearchUiState.Empty
import fr.galrotec.feature.plans.model.PlanSearchUiState.Error
import fr.galrotec.feature.plans.model.PlanSearchUiState.Loading
import fr.galrotec.feature.plans.model.PlanSearchUiState.Success
import fr.galrotec.feature.plans.ui.helpers.PlanSearchUiStateProvider
import fr.galrotec.feature.plans.viewmodel.PlansLineSearchViewModel
import fr.galrotec.feature.plans.viewmodel.PlansLineSearchViewModel.UiAction
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PlansLineSearchScreen(
    model: PlansLineSearchViewModel = hiltViewModel(),
    navigateToPlanDetails: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen only recomposes from new state while it is visible.
    val state by model.planSearchState.collectAsStateWithLifecycle()

    // Keyed on Unit, so Init is sent once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.sendAction(PlansLineSearchViewModel.UiAction.Init) }
    LaunchedEffect(Unit) {
        // This collector is cancelled when the screen leaves composition. collectLatest cancels
        // the handling of an earlier event if a newer one arrives first.
        model.uiEvent.collectLatest { event ->
            when (event) {
                PlansLineSearchViewModel.UiEvent.NavigateToPlanDetails -> navigateToPlanDetails()
            }
        }
    }

    PlansLineSearchContent(uiState = state, sendIntent = {
        model.sendAction(it)
    })
}

/**
 * The content is stateless, so previews can drive it with any state and a no-op callback.
 * listState can be hoisted by the caller to control or keep the scroll position.
 */
@Composable
fun PlansLineSearchContent(
    uiState: PlanSearchUiState,
    sendIntent: (UiAction) -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    // The requester is remembered so the same instance stays attached across recompositions. The
    // focus request runs in an effect, after composition has attached the focusRequester modifier;
    // requesting focus before the requester is attached throws.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    val keyboard = LocalSoftwareKeyboardController.current
    // Hides the keyboard as soon as the result list starts scrolling
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Called before the list consumes each scroll delta, so hide() runs on every delta,
             * not just once. Returning the default from super consumes nothing, so the list still
             * scrolls normally. The controller can be null, hence the safe call.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                keyboard?.hide()
                return super.onPreScroll(available, source)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each text change sends OnSearch with the whole current text.
        TopBarSearchBar(
            title = R.string.plan_line_search_hint,
            modifier = Modifier.focusRequester(focusRequester),
            onSearchTextChange = { sendIntent(UiAction.OnSearch(it)) }
        )
        // The search bar stays on screen in every state; only this body changes.
        when (uiState) {
            Loading -> SearchLoading(true)
            // Retry only sends an action; the view model decides what to reload.
            Error -> SearchError(
                onRetry = { sendIntent(UiAction.Retry) },
                titleRes = R.string.plan_search_error_txt_title,
                subtitleRes = R.string.plan_search_error_txt_desc,
                labelRes = R.string.plan_search_error_txt_btn,
                iconRes = R.drawable.ic_error
            )
            Empty -> SearchEmpty(
                iconRes = R.drawable.img_magnifier,
                messageRes = R.string.plan_search_no_result,
                accessibilityRes = R.string.plan_search_a11y_announce_empty
            )
            is Success -> {
                LazyColumn(
                    modifier = Modifier.nestedScroll(connection = nestedScrollConnection),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When the results are history, a header is added as the first list item,
                    // which shifts every line row down by one position.
                    if (uiState.isHistory) {
                        item { RecentlyViewedHeader() }
                    }

                    // No key is given, so rows are identified by their position in linesDetail.
                    items(uiState.linesDetail) { lineDetail ->
                        LineSelectionItem(
                            lineIconUiModel = lineDetail.iconUiModel,
                            businessMode = lineDetail.businessMode,
                            directions = lineDetail.directions,
                            modifier = Modifier
                                .clickable {
                                    // A click only reports the selected line; navigation happens
                                    // only when the view model emits NavigateToPlanDetails.
                                    sendIntent(UiAction.OnLineClick(lineDetail))
                                }
                                .padding(MaterialTheme.spacing.u2)
                        )
                        // A divider follows every row, including the last one.
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

/**
 * The preview renders once for each state the provider supplies, with a callback that does nothing
 * on interaction.
 */
@Composable
@Preview(showBackground = true)
fun PlansLineSearchScreenPreview(
    @PreviewParameter(provider = PlanSearchUiStateProvider::class)
    planSearchUiState: PlanSearchUiState
) {
    RatpTheme() {
        PlansLineSearchContent(planSearchUiState, sendIntent = { })
    }
}
