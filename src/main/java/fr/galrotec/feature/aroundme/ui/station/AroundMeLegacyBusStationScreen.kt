/*
 * Shows one bus station's details in a map bottom sheet, driven by the view model's state flow.
 * The entry composable collects that state and hands it to a stateless content function, which
 * picks a loading, error or success layout. Clicks become view model actions instead of calling
 * navigation directly. The view model answers with one-off events, collected in a launched effect,
 * and these invoke the navigation callbacks the caller passed in. The preview renders the same
 * stateless content with sample states and empty callbacks.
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
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeBusStationStateProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeBusStationViewModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeBusStationViewModel.AroundMeBusStationUiState
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun AroundMeLegacyBusStationScreen(
    onCloseClick: () -> Unit,
    onTransitClick: (lineId: String, poiId: String) -> Unit,
    onTransitActionClick: (transitId: String) -> Unit,
    onItineraryClick: (departure: RouteSearchPoint) -> Unit,
    model: AroundMeBusStationViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the sheet recomposes only while
    // visible.
    val state by model.aroundMeBusStationState.collectAsStateWithLifecycle()

    // The caller's onTransitClick and onItineraryClick are not passed down here; they run only
    // when the view model emits the matching event below. The inner onTransitClick gives an Int,
    // which is wrapped unchanged in OnTransitClick.
    ScreenContent(
        uiState = state,
        onCloseClick = onCloseClick,
        onItineraryClick = { model.processAction(AroundMeBusStationViewModel.UiAction.OnItineraryClick) },
        onRetryClick = { model.processAction(AroundMeBusStationViewModel.UiAction.RetryInit) },
        onTransitClick = { model.processAction(AroundMeBusStationViewModel.UiAction.OnTransitClick(it)) },
        onTransitActionClick = { transitId ->
            model.processAction(
                AroundMeBusStationViewModel.UiAction.OnTransitActionClick(transitId = transitId)
            )
        },
    )

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves, not on each recomposition.
    LaunchedEffect(Unit) {
        // collectLatest would cancel unfinished handling of an earlier event, but every branch
        // makes one plain call, so each one finishes.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is AroundMeBusStationViewModel.UiEvent.NavigateTransitDetails -> {
                    // The view model supplies both ids; the click action carried only the Int.
                    onTransitClick(event.transitId, event.poiId)
                }

                is AroundMeBusStationViewModel.UiEvent.NavigateToItinerary -> {
                    // The view model builds the search point; OnItineraryClick itself carries no
                    // data.
                    onItineraryClick(event.searchPoint)
                }

                is AroundMeBusStationViewModel.UiEvent.NavigateTransitBookmark -> {
                    // A bookmark event goes to the caller's transit action callback, taking the id
                    // that OnTransitActionClick sent.
                    onTransitActionClick(event.transitId)
                }
            }
        }
    }
}

@Composable
@Preview(group = "Around Me", name = "Bus Station")
fun AroundMeLegacyBusStationScreenPreview(
    @PreviewParameter(provider = AroundMeBusStationStateProvider::class)
    uiState: AroundMeBusStationUiState
) {
    // The theme wrapper gives the design system components their theme values in the preview, as
    // in the running app.
    RatpTheme {
        ScreenContent(
            uiState = uiState,
            onCloseClick = {},
            onItineraryClick = {},
            onRetryClick = {},
            onTransitClick = {},
            onTransitActionClick = {},
        )
    }
}

@Composable
private fun ScreenContent(
    uiState: AroundMeBusStationUiState,
    onCloseClick: () -> Unit,
    onItineraryClick: () -> Unit,
    onRetryClick: () -> Unit,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (transitId: String) -> Unit,
) {
    MapBottomSheet {
        // Loading and Error are matched without "is", so they are single objects. Only Success
        // carries data.
        when (uiState) {
            is AroundMeBusStationUiState.Success -> SuccessContent(
                success = uiState,
                onCloseClick = onCloseClick,
                onItineraryClick = onItineraryClick,
                onTransitClick = onTransitClick,
                onTransitActionClick = onTransitActionClick
            )

            AroundMeBusStationUiState.Loading -> AroundMeStationLoading(
                onCloseClick = onCloseClick
            )

            // Retry sends RetryInit, so a failed load can start again from this sheet.
            AroundMeBusStationUiState.Error -> BottomSheetError(
                onCloseClick = onCloseClick,
                onRetryClick = onRetryClick,
            )
        }
    }
}

@Composable
private fun SuccessContent(
    success: AroundMeBusStationUiState.Success,
    onCloseClick: () -> Unit,
    onItineraryClick: () -> Unit,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (transitId: String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's action button starts the itinerary flow, not a transit action.
        AroundMeStationHeader(
            title = success.nameLabels,
            linesIcons = success.linesIcons,
            onCloseClick = onCloseClick,
            onActionClick = onItineraryClick,
        )

        BottomSheetHeaderDivider()

        // The ad banner model goes in with the transit list, so that list component decides where
        // it appears.
        AroundMeStationTransits(
            transits = success.transits,
            adaptiveAdBannerModel = success.adBanner,
            onTransitClick = onTransitClick,
            onTransitActionClick = onTransitActionClick,
        )
    }
}
