/*
 * Shows the around-me address screen inside a map bottom sheet by connecting a Hilt-provided view
 * model to a stateless content composable. The screen collects the view model's address state and
 * passes it down. User taps go back to the view model as UiAction values through processAction.
 * One-shot UiEvent values from the view model are turned into the two navigation callbacks. A
 * preview renders the same content from sample states with empty callbacks.
 */
package fr.galrotec.feature.aroundme.ui.address

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeAddressUiStateProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeAddressViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AroundMeLegacyAddressScreen(
    navigateToItinerary: (RouteSearchPoint) -> Unit,
    navigateToAroundMeHome: () -> Unit,
    model: AroundMeAddressViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // state is not updated while the screen is in the background.
    val state by model.stateAddress.collectAsStateWithLifecycle()
    // The Unit key starts this coroutine once when the screen enters composition and does not
    // restart it on recomposition. collectLatest cancels an unfinished handler when a newer event
    // arrives.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is AroundMeAddressViewModel.UiEvent.ToItinerary -> {
                    navigateToItinerary(event.searchPoint)
                }

                AroundMeAddressViewModel.UiEvent.ToAroundMeHome -> {
                    navigateToAroundMeHome()
                }
            }
        }
    }

    AroundMeAddressContent(
        state = state,
        onItineraryClick = { model.processAction(AroundMeAddressViewModel.UiAction.OnItineraryClicked(it)) },
        onClose = { model.processAction(AroundMeAddressViewModel.UiAction.OnClose) },
        onRetry = { model.processAction(AroundMeAddressViewModel.UiAction.RetryInit) },
    )
}

@Preview(name = "AroundMeAddressScreen", group = "Around Me")
@Composable
fun AroundMeLegacyAddressScreenPreview(
    @PreviewParameter(AroundMeAddressUiStateProvider::class)
    uiState: AroundMeAddressUiState,
) {
    RatpTheme {
        // The preview calls the private content directly, so it needs no view model or Hilt.
        AroundMeAddressContent(
            state = uiState,
            onItineraryClick = {},
            onClose = {},
            onRetry = {}
        )
    }
}

@Composable
private fun AroundMeAddressContent(
    state: AroundMeAddressUiState,
    onItineraryClick: (RouteSearchPoint) -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MapBottomSheet(modifier = modifier) {
        when (state) {
            is AroundMeAddressUiState.Loading -> AroundMeAddressLoading(state.isFavorite, onClose)

            // Error is matched without "is", so it is a single instance that carries no data.
            AroundMeAddressUiState.Error -> BottomSheetError(onClose, onRetry)

            is AroundMeAddressUiState.Success -> AroundMeAddressSuccess(
                uiState = state,
                onItineraryClicked = onItineraryClick,
                onCloseClicked = onClose,
            )
        }
    }
}
