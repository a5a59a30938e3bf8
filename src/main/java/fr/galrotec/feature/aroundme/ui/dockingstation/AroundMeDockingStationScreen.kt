/*
 * Shows a docking station's details for the around-me feature, driven by a Hilt view model. The
 * entry composable collects the view model's state with lifecycle awareness and, in a launched
 * effect, listens for one-shot navigation events that it forwards to lambdas supplied by the
 * caller. Clicks are turned into UiAction values sent to processAction, so navigation starts from
 * view model events rather than directly from the click. The private content composable switches
 * on Loading, Error or Success. Success lays out a pinned header, one row per docking station data
 * entry, and a provider service button.
 */
package fr.galrotec.feature.aroundme.ui.dockingstation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.DockingStationIcon
import fr.galrotec.designcompose.components.DockingStationIconUiModel
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.components.AroundMeContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeDockingStationUiStateProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeDockingStationUiState
import fr.galrotec.feature.aroundme.ui.model.DockingStationData
import fr.galrotec.feature.aroundme.viewmodel.AroundMeDockingStationViewModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeDockingStationViewModel.UiAction
import fr.galrotec.library.core.model.TextContent

import kotlinx.coroutines.flow.collectLatest

@Composable
fun AroundMeDockingStationScreen(
    navigateToItinerary: (RouteSearchPoint) -> Unit,
    navigateToProviderService: (url: String) -> Unit,
    navigateToAroundMeHome: () -> Unit,
    onSearchClick: (searchQuery: String) -> Unit,
    model: AroundMeDockingStationViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen keeps the last state it received while it is in the background.
    val allUiStates by model.stateDockingStation.collectAsStateWithLifecycle()
    // The search query is read straight from the model, not collected as a flow; a null query is
    // sent to onSearchClick as an empty string.
    val searchQuery = model.searchQuery

    // The effect is keyed on Unit, so recompositions don't restart it; the collection is cancelled
    // when the screen leaves composition.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is AroundMeDockingStationViewModel.UiEvent.ToItinerary -> {
                    navigateToItinerary(event.searchPoint)
                }
                is AroundMeDockingStationViewModel.UiEvent.ToProviderService -> {
                    navigateToProviderService(event.url)
                }
                // This event is matched without `is`, so it is a single object rather than a class
                // carrying data.
                AroundMeDockingStationViewModel.UiEvent.ToAroundMeHome -> {
                    navigateToAroundMeHome()
                }
            }
        }
    }

    // Each callback wraps a UiAction, which keeps the content composable free of any view model
    // dependency.
    AroundMeDockingStationContent(
        searchQuery = searchQuery,
        state = allUiStates,
        onProviderServiceClicked = { url -> model.processAction(UiAction.OnProviderServiceClicked(url)) },
        onItineraryClicked = { searchPoint -> model.processAction(UiAction.OnItineraryClicked(searchPoint)) },
        onCloseClicked = { model.processAction(UiAction.OnClose) },
        onRetryInit = { model.processAction(UiAction.RetryInit) },
        onSearchClick = { onSearchClick.invoke(searchQuery.orEmpty()) },
    )
}

/**
 * The preview renders each state from the parameter provider, with no view model, a null query and
 * no-op callbacks.
 */
@Preview(group = "AroundMe", name = "DockingStation")
@Composable
fun AroundMeDockingStationScreenPreview(
    @PreviewParameter(AroundMeDockingStationUiStateProvider::class) uiState: AroundMeDockingStationUiState,
) {
    RatpTheme {
        AroundMeDockingStationContent(
            searchQuery = null,
            state = uiState,
            onProviderServiceClicked = {},
            onItineraryClicked = {},
            onCloseClicked = {},
            onRetryInit = {},
            onSearchClick = {},
        )
    }
}

/**
 * Stateless: everything it shows comes from the state, and every interaction is reported through
 * the callbacks.
 */
@Composable
private fun AroundMeDockingStationContent(
    searchQuery: String?,
    state: AroundMeDockingStationUiState,
    onProviderServiceClicked: (url: String) -> Unit,
    onItineraryClicked: (searchPoint: RouteSearchPoint) -> Unit,
    onCloseClicked: () -> Unit,
    onRetryInit: () -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AroundMeContent(
        modifier = modifier,
        onCloseClicked = onCloseClicked,
        searchQuery = searchQuery,
        onSearchClicked = onSearchClick,
        content = {
            when (state) {
                // The loading layout still takes the close callback, so the user can dismiss the
                // screen before any data arrives.
                AroundMeDockingStationUiState.Loading -> {
                    AroundMeDockingStationLoading(onCloseClick = onCloseClicked)
                }

                AroundMeDockingStationUiState.Error -> {
                    // Retry sends RetryInit, which lets the view model reload the data after a
                    // failure.
                    BottomSheetError(onCloseClick = onCloseClicked, onRetryClick = onRetryInit)
                }

                is AroundMeDockingStationUiState.Success -> {
                    // The search point is captured from the Success state here, so the header
                    // action needs no arguments and always targets this station.
                    AroundMeDockingStationSuccess(
                        success = state,
                        onProviderUrlClick = onProviderServiceClicked,
                        onSearchPointClick = { onItineraryClicked(state.searchPoint) },
                        onCloseClicked = onCloseClicked,
                    )
                }
            }
        },
    )
}

@Composable
private fun AroundMeDockingStationSuccess(
    success: AroundMeDockingStationUiState.Success,
    onProviderUrlClick: (url: String) -> Unit,
    onSearchPointClick: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // stickyHeader keeps the title, provider icon and divider pinned at the top while the data
        // rows scroll under them.
        stickyHeader {
            AroundMeDockingStationHeader(
                title = success.labels,
                providerIconUrl = success.providerIconUrl,
                onCloseClick = onCloseClicked,
                onActionClick = onSearchPointClick,
            )
            BottomSheetHeaderDivider()
        }

        itemsIndexed(success.dockingStationData) { index, data ->
            DockingStationInfo(data)
            // Only the last row's divider drops its start padding. With three entries, lastIndex
            // is 2, so rows 0 and 1 get indented dividers and row 2 gets a full-width one.
            ListHorizontalDivider(noStartPadding = index == success.dockingStationData.lastIndex)
        }

        // The service button is the final list item, so it scrolls into view after the rows; its
        // click sends providerUrl to the view model, which answers with a ToProviderService event.
        item {
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.aroundme_details_velib_service),
                    ),
                    onClick = { onProviderUrlClick.invoke(success.providerUrl) },
                ),
                modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
            )
        }
    }
}

@Composable
internal fun DockingStationInfo(data: DockingStationData, modifier: Modifier = Modifier) {
    // The accessibility text is a format resource filled with the row's numeric value.
    val description = stringResource(id = data.contentDescription, data.value)
    // clearAndSetSemantics replaces the semantics of the title and icon, so screen readers
    // announce the single formatted description instead of the label and count separately.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.u2,
                vertical = MaterialTheme.spacing.u1_5,
            )
            .clearAndSetSemantics { contentDescription = description },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = data.title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
        // The icon shows the same value as its count, drawn with the row's color and icon.
        DockingStationIcon(
            uiModel = DockingStationIconUiModel(
                count = data.value,
                color = data.color,
                icon = data.icon,
            ),
        )
    }
}
