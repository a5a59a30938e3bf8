/*
 * Shows the around-me points-of-interest results sheet and connects it to its view model. The
 * stateful screen collects the view model's state with lifecycle awareness. It also turns one-shot
 * uiEvent emissions into the caller's navigation callbacks. The stateless content chooses a
 * loading, error or success layout from the state and sends every user gesture back as a UiAction.
 * State flows down into the content, gestures go up as actions to processAction, and navigation
 * leaves through uiEvent.
 */
package fr.galrotec.feature.aroundme.ui.results

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.components.AroundMeContent
import fr.galrotec.feature.aroundme.ui.components.AroundMeError
import fr.galrotec.feature.aroundme.ui.model.AroundMeResultsPoiUiState
import fr.galrotec.feature.aroundme.ui.preview.AroundMeResultsPoiUiStateProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeResultsPoiViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Takes state and an action sink instead of the view model, so it can be previewed or tested with
 * any state.
 */
@Composable
fun AroundMeResultsPoiContent(
    searchQuery: String,
    uiState: AroundMeResultsPoiUiState,
    sendIntent: (AroundMeResultsPoiViewModel.UiAction) -> Unit,
) {
    // Resolved here because stringResource is composable and cannot be called inside the plain
    // click lambdas below; the label travels with each itinerary click as clickText.
    val itinerariesLabel = stringResource(R.string.around_me_itineraries)

    // Arguments are passed by position, so reordering these six lambdas and values would bind them
    // to the wrong parameters of AroundMeContent.
    AroundMeContent(
        { sendIntent(AroundMeResultsPoiViewModel.UiAction.OnCloseClicked) },
        { sendIntent(AroundMeResultsPoiViewModel.UiAction.OnSearchClicked) },
        Modifier,
        {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // Each branch draws its own header: the loading card takes the close callback
                // itself, while the error and success branches place a BottomSheetHeader above
                // their body.
                when (uiState) {
                    is AroundMeResultsPoiUiState.Loading ->
                        AroundMeResultsPoiCardLoading(
                            onCloseClicked = { sendIntent(AroundMeResultsPoiViewModel.UiAction.OnCloseClicked) },
                        )

                    is AroundMeResultsPoiUiState.Error -> {
                        // Only a close action here, so the sheet can still be dismissed while the
                        // error is shown.
                        BottomSheetHeader(
                            onCloseClick = { sendIntent(AroundMeResultsPoiViewModel.UiAction.OnCloseClicked) },
                        )
                        // Title, message and image all come from the same errorType. Try again
                        // sends OnTryAgain so the view model can retry.
                        AroundMeError(
                            titleRes = uiState.errorType.title,
                            messageRes = uiState.errorType.message,
                            onTryAgain = { sendIntent(AroundMeResultsPoiViewModel.UiAction.OnTryAgain) },
                            modifier = Modifier.padding(
                                vertical = MaterialTheme.spacing.u2,
                            ),
                            imageRes = uiState.errorType.image,
                        )
                    }

                    is AroundMeResultsPoiUiState.Success -> {
                        // The search query becomes the headline and is cut to two lines with an
                        // ellipsis, so long queries do not push the list down.
                        BottomSheetHeader(
                            onCloseClick = { sendIntent(AroundMeResultsPoiViewModel.UiAction.OnCloseClicked) },
                            leadingContent = {
                                Text(
                                    text = searchQuery,
                                    color = MaterialTheme.colorScheme.primary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    style = MaterialTheme.typography.headlineSmall,
                                )
                            },
                        )

                        // Separates the query header from the results list.
                        HorizontalDivider(
                            thickness = MaterialTheme.spacing.u0_5,
                            color = SmartAlertColor.urbanBlue10,
                        )

                        // The three positional callbacks map to itinerary, commercial page and
                        // call-to-action clicks in that order. Each one wraps the clicked poi in
                        // its own UiAction.
                        AroundMeResultsPoiSuccess(
                            uiState.pois,
                            { poi ->
                                sendIntent(
                                    AroundMeResultsPoiViewModel.UiAction.OnItineraryClicked(
                                        poiStatic = poi,
                                        clickText = itinerariesLabel,
                                    ),
                                )
                            },
                            { poi ->
                                sendIntent(
                                    AroundMeResultsPoiViewModel.UiAction.NavigateToPoiCommercial(
                                        poi,
                                    ),
                                )
                            },
                            { poi ->
                                sendIntent(
                                    AroundMeResultsPoiViewModel.UiAction.OnCtaClicked(
                                        poi,
                                    ),
                                )
                            },
                        )
                    }
                }
            }
        },
        searchQuery,
        { sheetState ->
            sendIntent(AroundMeResultsPoiViewModel.UiAction.OnBottomSheetDetent(sheetState))
        },
    )
}

/**
 * Stateful entry point: it owns the view model and forwards navigation to the caller's callbacks.
 */
@Composable
fun AroundMeResultsPoiScreen(
    searchQuery: String,
    onSearchClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onItineraryClicked: (RouteSearchPoint) -> Unit,
    navigateToPoiCommercial: (String, String) -> Unit,
    model: AroundMeResultsPoiViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // is only drawn once the screen is visible again.
    val state = model.aroundMeResultsPoiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the collector starts once when the screen enters composition. It is not
    // restarted on recomposition and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // With collectLatest, a newer event cancels unfinished handling of the previous one.
        model.uiEvent.collectLatest { event ->
            when (event) {
                AroundMeResultsPoiViewModel.UiEvent.OnSearchClicked -> onSearchClicked()
                AroundMeResultsPoiViewModel.UiEvent.OnCloseClicked -> onCloseClicked()
                is AroundMeResultsPoiViewModel.UiEvent.NavigateToItinerary ->
                    onItineraryClicked(event.searchPoint)

                is AroundMeResultsPoiViewModel.UiEvent.NavigateToPoiCommercial -> {
                    // The poi id is passed first and the name second, matching the callback's
                    // (String, String) order.
                    navigateToPoiCommercial(event.poiId, event.name)
                }
            }
        }
    }

    // Reading state.value here makes this scope recompose on each new state; the processAction
    // reference is the single entry point for all actions.
    AroundMeResultsPoiContent(
        searchQuery = searchQuery,
        uiState = state.value,
        sendIntent = model::processAction,
    )
}

/**
 * Renders one preview per state the provider yields, with a fixed query and a no-op action sink.
 */
@Preview(name = "Results Poi", group = "Around Me", showBackground = true)
@Composable
fun PreviewAroundMeResultsPoiContent(
    @PreviewParameter(AroundMeResultsPoiUiStateProvider::class) uiState: AroundMeResultsPoiUiState,
) {
    AroundMeResultsPoiContent(
        searchQuery = "Restaurants",
        uiState = uiState,
        sendIntent = {},
    )
}
