/*
 * Picks a line from grouped lists fed by the view model's line selection state. The screen
 * collects that state, asks the view model once to load data, and hands rendering to a stateless
 * content composable. The content composable shows an error view with a retry button, a centred
 * spinner while loading, or the grouped list on success. A tapped line only sends its id to the
 * caller, and retry goes back to the view model as an action.
 */
package fr.galrotec.feature.traffic.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.viewmodel.CreationLineSelectionViewModel
import fr.galrotec.feature.traffic.viewmodel.CreationLineSelectionViewModel.LineSelectionUiState
import fr.galrotec.feature.traffic.views.TrafficErrorContent
import fr.galrotec.feature.traffic.views.TrafficLineSelectionList

@Composable
fun CreationLineSelectionScreen(
    model: CreationLineSelectionViewModel = hiltViewModel(),
    onLineClicked: (String) -> Unit
) {
    // Collection pauses while the lifecycle is below the started state, so no updates arrive in
    // the background.
    val state by model.stateLinesSelection.collectAsStateWithLifecycle()
    // The Unit key runs this once on entering composition, not on each recomposition; it runs
    // again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        model.sendAction(CreationLineSelectionViewModel.UiAction.InitData)
    }
    CreationLineSelectionContent(
        state = state,
        onLineClicked = onLineClicked,
        onTryAgain = {
            model.sendAction(CreationLineSelectionViewModel.UiAction.OnTryAgainClicked)
        }
    )
}

@Composable
fun CreationLineSelectionContent(
    state: LineSelectionUiState,
    onLineClicked: (String) -> Unit,
    onTryAgain: () -> Unit
) {
    when (state) {
        is LineSelectionUiState.Error -> TrafficErrorContent(
            messageRes = R.string.traffic_alerts_error_button,
            onButtonClicked = onTryAgain,
            iconRes = R.drawable.ic_error,
            title = stringResource(R.string.traffic_search_error_txt_title),
            subtitle = stringResource(R.string.traffic_error_txt_desc)
        )
        // Matched by equality rather than a type check, so Loading is a single value.
        LineSelectionUiState.Loading ->
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        is LineSelectionUiState.Success -> {
            TrafficLineSelectionList(
                groupsLineSelection = state.groupsLineSelection,
                onItemClick = { line, _ -> onLineClicked(line.id) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Preview(name = "CreationLineSelection", showBackground = true)
@Composable
fun CreationLineSelectionContentPreview() {
    RatpTheme {
        // An empty map drives the success branch with no groups, previewing the list with nothing
        // in it.
        CreationLineSelectionContent(
            state = LineSelectionUiState.Success(
                groupsLineSelection = emptyMap()
            ),
            onLineClicked = {},
            onTryAgain = {}
        )
    }
}
