/*
 * Renders the around-me bus station bottom sheet and wires it to its view model in both
 * directions. Taps become UiAction values passed to processAction, the view model publishes an
 * AroundMeBusStationUiState that picks Success, Loading or Error content, and a separate one-shot
 * UiEvent stream is turned into calls to the caller's navigation callbacks. Rendering is split
 * from the view model so the preview can feed fixed states through the same renderScreenContent
 * path with do-nothing handlers.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.ui.components.AroundMeContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeBusStationStateProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeBusStationViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AroundMeBusStationScreen(
    onSearchClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onTransitClick: (String, String) -> Unit,
    onTransitActionClick: (String) -> Unit,
    onItineraryClick: (searchPoint: RouteSearchPoint) -> Unit,
    model: AroundMeBusStationViewModel = hiltViewModel()
) {
    // Itinerary taps are routed through the view model instead of calling onItineraryClick
    // directly; the caller is reached later through the NavigateToItinerary event carrying the
    // search point.
    fun triggerItineraryClick() = model.processAction(
        AroundMeBusStationViewModel.UiAction.OnItineraryClick
    )

    // Only the Error branch exposes this, as the retry button of BottomSheetError.
    fun initOnError() = model.processAction(AroundMeBusStationViewModel.UiAction.RetryInit)

    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the screen.
    val aroundMeBusStationState by model.aroundMeBusStationState.collectAsStateWithLifecycle()
    renderScreenContent(
        state = aroundMeBusStationState,
        onSearchClicked = onSearchClicked,
        onCloseClicked = onCloseClicked,
        onItineraryClick = ::triggerItineraryClick,
        onRetryInit = ::initOnError,
        onTransitClick = { index -> onTransitClick(index, model) },
        onTransitActionClick = { transitId ->
            onTransitActionClick(model, transitId)
        },
    )

    // Forwards the view model's one-shot navigation events to the caller
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit starts this collector once for the composable's lifetime,
        // so recomposition does not restart it; collectLatest cancels the handler of an earlier
        // event when a newer one arrives.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is AroundMeBusStationViewModel.UiEvent.NavigateTransitDetails -> {
                    // The view model turns the tapped row index into a transit id and a POI id
                    // before the caller is told to navigate.
                    onTransitClick(event.transitId, event.poiId)
                }

                is AroundMeBusStationViewModel.UiEvent.NavigateToItinerary -> {
                    onItineraryClick(event.searchPoint)
                }

                is AroundMeBusStationViewModel.UiEvent.NavigateTransitBookmark -> {
                    // Bookmark actions round-trip too: OnTransitActionClick(transitId) goes in and
                    // NavigateTransitBookmark comes back with a transitId.
                    onTransitActionClick(event.transitId)
                }
            }
        }
    }
}

@Composable
@Preview(
    group = "Around Me",
    name = "Bus Station",
)
/**
 * Each state supplied by AroundMeBusStationStateProvider is drawn inside the app theme without a
 * view model.
 */
fun AroundMeBusStationScreenPreview(
    @PreviewParameter(AroundMeBusStationStateProvider::class)
    uiState: AroundMeBusStationViewModel.AroundMeBusStationUiState,
) {
    RatpTheme {
        renderPreviewContent(uiState)
    }
}

/**
 * These empty handlers give the preview the callbacks renderScreenContent requires.
 */
private fun noOpSearch() {}

private fun noOpClose() {}

private fun noOpItinerary() {}

private fun noOpRetry() {}

private fun noOpTransitClick(index: Int) {}

private fun noOpTransitAction(it: String) {}

/**
 * Stacks the station header, a divider and the transit list top to bottom; the header's action
 * button triggers the itinerary flow.
 */
@Composable
private fun renderSuccess(
    success: AroundMeBusStationViewModel.AroundMeBusStationUiState.Success,
    onCloseClicked: () -> Unit,
    onItineraryClick: () -> Unit,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AroundMeStationHeader(
            title = success.nameLabels,
            linesIcons = success.linesIcons,
            onCloseClick = onCloseClicked,
            onActionClick = onItineraryClick,
        )
        BottomSheetHeaderDivider()
        // The ad banner model travels with the transits, so the list decides where it appears.
        AroundMeStationTransits(
            transits = success.transits,
            adaptiveAdBannerModel = success.adBanner,
            onTransitClick = onTransitClick,
            onTransitActionClick = onTransitActionClick,
        )
    }
}

/**
 * Wraps the tapped row index in an OnTransitClick action; the index is what the view model gets,
 * not an id.
 */
private fun onTransitClick(
    index: Int,
    model: AroundMeBusStationViewModel
) = model.processAction(
    AroundMeBusStationViewModel.UiAction.OnTransitClick(index)
)

/**
 * Sends the id of the transit whose action button was pressed.
 */
private fun onTransitActionClick(
    model: AroundMeBusStationViewModel,
    transitId: String
) = model.processAction(AroundMeBusStationViewModel.UiAction.OnTransitActionClick(transitId))

/**
 * The AroundMeContent frame with its close and search handlers is drawn in every state; only the
 * inner content varies.
 */
@Composable
private fun renderScreenContent(
    state: AroundMeBusStationViewModel.AroundMeBusStationUiState,
    onSearchClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onItineraryClick: () -> Unit,
    onRetryInit: () -> Unit,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (String) -> Unit
) {
    AroundMeContent(
        onCloseClicked = onCloseClicked,
        onSearchClicked = onSearchClicked,
        content = {
            renderStateContent(
                state = state,
                onCloseClicked = onCloseClicked,
                onItineraryClick = onItineraryClick,
                onTransitClick = onTransitClick,
                onTransitActionClick = onTransitActionClick,
                onRetryInit = onRetryInit,
            )
        },
    )
}

@Composable
private fun renderStateContent(
    state: AroundMeBusStationViewModel.AroundMeBusStationUiState,
    onCloseClicked: () -> Unit,
    onItineraryClick: () -> Unit,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (String) -> Unit,
    onRetryInit: () -> Unit
) {
    // Loading and Error are matched as single instances, while Success is matched by type because
    // it carries data.
    when (state) {
        is AroundMeBusStationViewModel.AroundMeBusStationUiState.Success -> {
            renderSuccess(
                success = state,
                onCloseClicked = onCloseClicked,
                onItineraryClick = onItineraryClick,
                onTransitClick = onTransitClick,
                onTransitActionClick = onTransitActionClick,
            )
        }

        AroundMeBusStationViewModel.AroundMeBusStationUiState.Loading -> {
            // Close stays available while loading, so the sheet can be dismissed before data
            // arrives.
            AroundMeStationLoading(onCloseClick = onCloseClicked)
        }

        AroundMeBusStationViewModel.AroundMeBusStationUiState.Error -> {
            BottomSheetError(onCloseClick = onCloseClicked, onRetryClick = onRetryInit)
        }
    }
}

/**
 * Uses the same render path as the real screen, so previews show the real layout for each state.
 */
@Composable
private fun renderPreviewContent(state: AroundMeBusStationViewModel.AroundMeBusStationUiState) {
    renderScreenContent(
        state = state,
        onSearchClicked = { noOpSearch() },
        onCloseClicked = { noOpClose() },
        onItineraryClick = { noOpItinerary() },
        onRetryInit = { noOpRetry() },
        onTransitClick = { noOpTransitClick(it) },
        onTransitActionClick = { noOpTransitAction(it) },
    )
}
