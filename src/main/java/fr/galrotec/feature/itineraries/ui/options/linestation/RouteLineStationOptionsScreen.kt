/*
 * Shows a modal bottom sheet where the user picks lines and stations, backed by a view model. The
 * top composable collects the view-model state with lifecycle awareness, listens for one-shot
 * events that either navigate to route search or close the sheet, and turns each user gesture into
 * a processAction call. RouteLineStationOptionsContent switches on the UI state to draw an error,
 * loading or success body above a footer shared by all states. The preview renders only the
 * content, so it needs no view model.
 */
package fr.galrotec.feature.itineraries.ui.options.linestation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetFooter
import fr.galrotec.designcompose.components.modalbottomsheet.CustomModalBottomSheet
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteLineStationOptionsUiState
import fr.galrotec.feature.itineraries.viewmodel.RouteLineStationOptionsViewModel

/**
 * Bottom sheet displayed to select lines and station.
 *
 * @param onDismiss the callback triggered when closing the bottom sheet
 * @param navigateToRouteSearch the callback when navigating to the route search screen
 * @param model the ViewModel of the RouteLineStationOptionsScreen
 */
@Composable
fun RouteLineStationOptionsScreen(
    onDismiss: () -> Unit,
    navigateToRouteSearch: (RouteLineStationOptions) -> Unit,
    model: RouteLineStationOptionsViewModel = hiltViewModel()
) {
    // The state is read through value inside the sheet, so each new emission recomposes the
    // content, while collection pauses when the lifecycle drops below started.
    val state = model.routeLineStationOptionsState.collectAsStateWithLifecycle()
    // Keyed on Unit, the effect starts once when the screen enters composition and keeps
    // collecting events while it stays composed; a different model instance would not restart it.
    LaunchedEffect(Unit) {
        model.uiEvent.collect { event ->
            when (event) {
                is RouteLineStationOptionsViewModel.UiEvent.NavigateToRouteSearch -> navigateToRouteSearch(
                    event.lineStationOptions
                )

                // CloseFilters calls the same callback that is passed to the sheet's onDismiss, so
                // closing from the view model and closing the sheet directly end the same way.
                RouteLineStationOptionsViewModel.UiEvent.CloseFilters -> onDismiss.invoke()
            }
        }
    }
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        header = {
            Text(
                text = stringResource(R.string.route_line_station_options_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium
            )
        }
    ) {
        // Every callback maps to exactly one UiAction, so selection, validation and reset all
        // change state through the view model rather than through local state.
        RouteLineStationOptionsContent(
            state = state.value,
            onCheckedChange = { id, typeId ->
                model.processAction(
                    RouteLineStationOptionsViewModel.UiAction.OnCheckedChange(
                        id,
                        typeId
                    )
                )
            },
            onValidate = {
                model.processAction(
                    RouteLineStationOptionsViewModel.UiAction.OnValidateClick
                )
            },
            onReset = {
                model.processAction(
                    RouteLineStationOptionsViewModel.UiAction.OnResetClick
                )
            }
        )
    }
}

/**
 * Each state supplied by RouteLineStationOptionsPreviewProviders becomes its own preview.
 * RatpTheme wraps it so the theme colors and spacing resolve.
 */
@Preview(
    name = "Line Station Options",
    group = "Route",
    showBackground = true
)
@Composable
private fun RouteLineStationOptionsScreenPreview(
    @PreviewParameter(RouteLineStationOptionsPreviewProviders::class) state: RouteLineStationOptionsUiState
) {
    RatpTheme {
        RouteLineStationOptionsContent(
            state = state,
            onCheckedChange = { _, _ -> },
            onValidate = {},
            onReset = {}
        )
    }
}

@Composable
private fun RouteLineStationOptionsContent(
    state: RouteLineStationOptionsUiState,
    onCheckedChange: (String, RouteLineStationOptionsViewModel.TypeId) -> Unit,
    onValidate: () -> Unit,
    onReset: () -> Unit
) {
    Column {
        // One weighted modifier is handed to whichever body is shown, so that body fills the
        // height left above the footer. weight is only available in ColumnScope, which is why the
        // modifier is built inside Column.
        val modifier = Modifier.weight(1F)
        // The success branch tags each toggled id with LINE or STATION, so one view-model action
        // serves both lists.
        when (state) {
            RouteLineStationOptionsUiState.Error -> RouteLineStationOptionsError(
                modifier = modifier
            )

            RouteLineStationOptionsUiState.Loading -> RouteLineStationOptionsLoading(
                modifier = modifier
            )

            is RouteLineStationOptionsUiState.Success -> RouteLineStationOptionsSuccess(
                uiState = state,
                onLineCheckedChange = { lineId ->
                    onCheckedChange.invoke(lineId, RouteLineStationOptionsViewModel.TypeId.LINE)
                },
                onStationCheckedChange = { stationId ->
                    onCheckedChange.invoke(stationId, RouteLineStationOptionsViewModel.TypeId.STATION)
                },
                modifier = modifier
            )
        }
        // The footer is drawn for every state. Only Success carries an error text, so the safe
        // cast passes null while loading or on error.
        CustomBottomSheetFooter(
            text = state.buttonText,
            onValidateClick = onValidate,
            onResetClick = onReset,
            errorRes = (state as? RouteLineStationOptionsUiState.Success)?.errorText,
            enabled = state.isButtonEnabled,
            resetEnabled = state.isResetEnabled
        )
    }
}

@Composable
private fun RouteLineStationOptionsError(modifier: Modifier = Modifier) {
    // The image and message are centered both ways in the weighted space, with u3 spacing between
    // them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.spacedBy(
            space = MaterialTheme.spacing.u3,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the magnifier as decorative, so accessibility services
        // read only the message below it.
        Image(
            painter = painterResource(id = R.drawable.img_magnifier),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
            text = stringResource(id = R.string.route_line_station_options_no_result),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineLarge
        )
    }
}

@Composable
private fun RouteLineStationOptionsLoading(
    modifier: Modifier = Modifier
) {
    // While loading, the sheet shows a fixed list of placeholder rows with the same horizontal
    // padding as real content.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(
                horizontal = MaterialTheme.spacing.u2
            )
    ) {
        // Emits PlaceHolderCount rows, each drawn by loadingItem.
        items(
            count = PlaceHolderCount,
            itemContent = loadingItem
        )
    }
}

/**
 * Five rows are shown whatever the size of the list that eventually loads.
 */
private const val PlaceHolderCount = 5
