/*
 * Connects the around-me address view model to a stateless Compose layout. The screen collects the
 * state flow with lifecycle awareness, listens for one-shot navigation events, and turns user
 * clicks into UiAction values passed to processAction. The content composable picks loading, error
 * or success UI from the state and places it inside AroundMeContent together with the search
 * query. The preview renders that same content for each state from the provider, with no view
 * model.
 */
package fr.galrotec.feature.aroundme.ui.address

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
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.ui.components.AroundMeContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeAddressUiStateProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeAddressViewModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeAddressViewModel.UiAction
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AroundMeAddressScreen(
    navigateToItinerary: (RouteSearchPoint) -> Unit,
    navigateToAroundMeHome: () -> Unit,
    onSearchClick: (String?) -> Unit,
    model: AroundMeAddressViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // is not updated while the screen is in the background.
    val state by model.stateAddress.collectAsStateWithLifecycle()
    val searchQuery = model.searchQuery

    // The Unit key starts this collector once for as long as the composable stays in the
    // composition, and collectLatest cancels the handling of an event when a newer one arrives.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is AroundMeAddressViewModel.UiEvent.ToItinerary -> navigateToItinerary(event.searchPoint)
                AroundMeAddressViewModel.UiEvent.ToAroundMeHome -> navigateToAroundMeHome()
            }
        }
    }

    AroundMeAddressContent(
        searchQuery = searchQuery,
        state = state,
        onItineraryClick = { point -> model.processAction(UiAction.OnItineraryClicked(point)) },
        onCloseClick = { model.processAction(UiAction.OnClose) },
        onRetryClick = { model.processAction(UiAction.RetryInit) },
        onSubmit = { onSearchClick(searchQuery) },
    )
}

@Composable
@Preview(
    group = "Around Me",
    name = "AroundMeAddressScreen",
)
fun AroundMeAddressScreenPreview(
    @PreviewParameter(AroundMeAddressUiStateProvider::class) uiState: AroundMeAddressUiState,
) {
    RatpTheme {
        AroundMeAddressContent(
            searchQuery = null,
            state = uiState,
            onItineraryClick = { },
            onCloseClick = { },
            onRetryClick = { },
            onSubmit = { },
        )
    }
}

@Composable
private fun AroundMeAddressContent(
    searchQuery: String?,
    state: AroundMeAddressUiState,
    onItineraryClick: (RouteSearchPoint) -> Unit,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AroundMeContent(
        onCloseClicked = onCloseClick,
        onSearchClicked = onSubmit,
        modifier = modifier,
        {
            // The when is exhaustive, so adding a new state forces a branch here.
            when (state) {
                is AroundMeAddressUiState.Loading ->
                    AroundMeAddressLoading(state.isFavorite, onCloseClick)
                // Error is matched by equality rather than with is, so it must stay a single
                // object.
                AroundMeAddressUiState.Error ->
                    BottomSheetError(onCloseClick = onCloseClick, onRetryClick = onRetryClick)
                is AroundMeAddressUiState.Success ->
                    AroundMeAddressSuccess(state, onItineraryClick, onCloseClick)
            }
        },
        searchQuery = searchQuery,
    )
}
