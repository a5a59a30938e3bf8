/*
 * Shows a traffic line search: a search bar on top and, below it, a panel that follows the view
 * model's state. TrafficSearchScreen links the view model to the screen. It collects the state,
 * sends Init once, forwards typing, clicks and retries as actions, and turns ToLineSituation
 * events into navigation. TrafficSearchContent has no view model of its own, so the preview can
 * render it. It picks a loading, error, empty or success panel. On success, the grouped lines are
 * listed, TalkBack is told about them, and touching the list puts focus back on the search bar and
 * shows the keyboard.
 */
package fr.galrotec.feature.traffic.ui.search

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.TopBarSearchBar
import fr.galrotec.designcompose.components.search.SearchEmpty
import fr.galrotec.designcompose.components.search.SearchError
import fr.galrotec.designcompose.components.search.SearchLoading
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel
import fr.galrotec.feature.traffic.ui.helpers.TrafficSearchStateProvider
import fr.galrotec.feature.traffic.viewmodel.TrafficSearchViewModel
import fr.galrotec.feature.traffic.views.TrafficLineSelectionList

import kotlinx.coroutines.flow.collectLatest

@Composable
fun TrafficSearchScreen(
    navigateToLineSituation: (lineId: String) -> Unit,
    model: TrafficSearchViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so the state stops updating while the screen is below the
    // started state, and it picks up the latest value when the screen comes back.
    val state by model.stateTrafficSearch.collectAsStateWithLifecycle()

    // Envoie l'action d'initialisation au ViewModel.
    LaunchedEffect(Unit) {
        // The Unit key means this runs once when the screen enters composition, not on
        // recomposition. It runs again if the screen leaves composition and comes back.
        model.sendAction(TrafficSearchViewModel.UiAction.Init)
    }

    // Le screen décide ensuite quoi faire de l'event émis (navigation ici).
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of one event when a newer event arrives. Navigation
        // here does not suspend, so each event is still handled.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is TrafficSearchViewModel.UiEvent.ToLineSituation -> navigateToLineSituation(event.lineId)
            }
        }
    }

    // Every callback just wraps its input in a UiAction, so all the logic stays in the view model.
    TrafficSearchContent(
        state = state,
        onSearch = { model.sendAction(TrafficSearchViewModel.UiAction.OnSearch(it)) },
        onLineClick = { line, id -> model.sendAction(TrafficSearchViewModel.UiAction.OnLineClick(line, id)) },
        onRetry = { model.sendAction(TrafficSearchViewModel.UiAction.Retry) },
    )
}

@Composable
private fun TrafficSearchContent(
    state: TrafficSearchUiState,
    onSearch: (String) -> Unit,
    onLineClick: (LineSelectionUiModel, Int) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // There may be no keyboard controller, so calls on it use ?. and are skipped when it is null.
    val keyboard = LocalSoftwareKeyboardController.current
    // remember keeps one requester across recompositions, so the search bar's modifier and both
    // focus calls act on the same field.
    val focusRequester = remember { FocusRequester() }
    val focusAndShowKeyboard: () -> Unit = {
        focusRequester.requestFocus()
        keyboard?.show()
    }
    // On first display the search bar only gets focus. Unlike focusAndShowKeyboard, this does not
    // call show() itself.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Surface(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null text turns into an empty string. This way the view model always gets a
            // String, on every change of the text.
            TopBarSearchBar(
                title = R.string.traffic_action_bar_hint,
                modifier = Modifier.focusRequester(focusRequester),
                onSearchTextChange = { onSearch(it.orEmpty()) },
            )
            // Only this panel changes with the state. The search bar above it stays, so typing
            // goes on during loading, error or empty results.
            when (state) {
                TrafficSearchUiState.Loading -> SearchLoading()
                TrafficSearchUiState.Error -> SearchError(
                    onRetry = onRetry,
                    iconRes = R.drawable.ic_error,
                    titleRes = R.string.traffic_search_error_txt_title,
                    subtitleRes = R.string.traffic_search_error_txt_desc,
                    labelRes = R.string.traffic_search_error_txt_btn,
                )
                TrafficSearchUiState.Empty -> SearchEmpty(
                    iconRes = R.drawable.img_magnifier,
                    messageRes = R.string.traffic_search_no_result,
                    accessibilityRes = R.string.traffic_search_a11y_announce_empty,
                )
                is TrafficSearchUiState.Success -> TrafficSearchSuccess(
                    lines = state.lines,
                    onLineClick = onLineClick,
                    onListTouch = focusAndShowKeyboard,
                )
            }
        }
    }
}

/**
 * The parameter provider gives the states to show, and the preview draws one screen for each of
 * them.
 */
@Preview(group = "Traffic", name = "TrafficSearchScreen", showSystemUi = true)
@Composable
fun TrafficSearchScreenPreview(
    @PreviewParameter(TrafficSearchStateProvider::class) uiStates: TrafficSearchUiState,
) = RatpTheme {
    // The callbacks do nothing here because the preview has no view model to send actions to.
    TrafficSearchContent(
        state = uiStates,
        onSearch = {},
        onLineClick = { _, _ -> },
        onRetry = {},
    )
}

/**
 * This announcement is made from an effect keyed on the results, so TalkBack hears it when new
 * results arrive, not on each recomposition.
 */
@Composable
private fun TrafficSearchSuccess(
    lines: Map<LineSelectionSectionUiModel, List<LineSelectionUiModel>>,
    onLineClick: (LineSelectionUiModel, Int) -> Unit,
    onListTouch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Announce the results to TalkBack.
    val view = LocalView.current
    val announcement = stringResource(R.string.traffic_search_a11y_announce_result)
    // stringResource is composable, so the text is read during composition and captured by the
    // effect. The effect block itself cannot call it.
    LaunchedEffect(lines) { view.announceForAccessibility(announcement) }
    // requireUnconsumed = false lets a touch count even when a list item has already used it. The
    // down event is not consumed here, so item clicks and scrolling still work.
    TrafficLineSelectionList(
        groupsLineSelection = lines,
        onItemClick = onLineClick,
        modifier = modifier.pointerInput(Unit) { awaitEachGesture { awaitFirstDown(requireUnconsumed = false); onListTouch() } },
    )
}
