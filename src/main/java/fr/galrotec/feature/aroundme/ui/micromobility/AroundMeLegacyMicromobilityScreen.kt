/*
 * Shows one micromobility vehicle in a map bottom sheet, driven by a view model's state flow and
 * one-shot event flow. The screen collects the state and passes it to a stateless content
 * function, which picks a loading, success or error view. User clicks go back to the view model as
 * actions through processAction, and navigation happens only when the view model emits an event,
 * which is turned into the matching navigation callback. The previews render the same content
 * functions with states from parameter providers and no-op callbacks.
 */
package fr.galrotec.feature.aroundme.ui.micromobility

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeMicromobilityUiStateProvider
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeMicromobilityUiStateSuccessProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeMicromobilityUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMicromobilityViewModel
import fr.galrotec.library.core.model.BottomSheetState
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AroundMeLegacyMicromobilityScreen(
    navigateToScanUnlock: () -> Unit,
    navigateToAroundMeHome: () -> Unit,
    model: AroundMeMicromobilityViewModel = hiltViewModel(),
) {
    // Collection stops while the lifecycle is below STARTED. Reading state.value below makes this
    // composable recompose whenever a new UI state is emitted.
    val state = model.stateMicromobility.collectAsStateWithLifecycle()

    // Resolved here because stringResource can only be called during composition, not inside the
    // click lambda where it is sent as clickText.
    val scanButtonTitle = stringResource(id = R.string.around_me_scan_button_title)

    // The Unit key starts this coroutine once when the screen enters composition. Recomposition
    // does not restart it, and it is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // collectLatest cancels an unfinished handler when a newer event arrives. Both handlers
        // only call a navigation lambda and return.
        model.uiEvent.collectLatest { event ->
            when (event) {
                AroundMeMicromobilityViewModel.UiEvent.ToScanUnlock -> {
                    navigateToScanUnlock()
                }

                AroundMeMicromobilityViewModel.UiEvent.ToAroundMeHome -> {
                    navigateToAroundMeHome()
                }
            }
        }
    }

    // The content never talks to the view model. Each callback wraps the click in a UiAction, and
    // the scan action always reports BottomSheetState.NORMAL.
    AroundMeMicromobilityContent(
        state = state.value,
        onScanUnlock = {
            model.processAction(
                AroundMeMicromobilityViewModel.UiAction.OnScanUnlockClicked(
                    clickText = scanButtonTitle,
                    bottomSheetState = BottomSheetState.NORMAL,
                )
            )
        },
        onClose = {
            model.processAction(AroundMeMicromobilityViewModel.UiAction.OnClose)
        },
        onRetry = {
            model.processAction(AroundMeMicromobilityViewModel.UiAction.RetryInit)
        },
    )
}

/**
 * Renders one preview per state from the provider through the same dispatcher the real screen
 * uses.
 */
@Preview(group = "AroundMe", name = "MicromobilityScreen")
@Composable
fun AroundMeLegacyMicromobilityScreenPreview(
    @PreviewParameter(provider = AroundMeMicromobilityUiStateProvider::class) uiState: AroundMeMicromobilityUiState,
) {
    RatpTheme {
        AroundMeMicromobilityContent(
            state = uiState,
            onScanUnlock = {},
            onClose = {},
            onRetry = {},
        )
    }
}

/**
 * Previews the success layout directly, skipping the bottom sheet container and the state
 * dispatch.
 */
@Preview(group = "AroundMe", name = "MicromobilitySuccess")
@Composable
fun AroundMeLegacyMicromobilitySuccessPreview(
    @PreviewParameter(provider = AroundMeMicromobilityUiStateSuccessProvider::class) uiState: AroundMeMicromobilityUiState.Success,
) {
    RatpTheme {
        AroundMeMicromobilitySuccess(
            success = uiState,
            onScanUnlock = {},
            onClose = {},
        )
    }
}

/**
 * Chooses the sheet body from the state. Close is wired in every state, but retry only reaches the
 * error view.
 */
@Composable
private fun AroundMeMicromobilityContent(
    state: AroundMeMicromobilityUiState,
    onScanUnlock: () -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MapBottomSheet(
        modifier = modifier,
    ) {
        // Loading and Error are matched by equality. Success is matched by type because it carries
        // the vehicle data.
        when (state) {
            AroundMeMicromobilityUiState.Loading -> {
                AroundMeMicromobilityLoading(
                    onCloseClick = onClose,
                )
            }

            is AroundMeMicromobilityUiState.Success -> {
                AroundMeMicromobilitySuccess(
                    success = state,
                    onScanUnlock = onScanUnlock,
                    onClose = onClose,
                )
            }

            AroundMeMicromobilityUiState.Error -> {
                // Retry sends RetryInit, and the view model is expected to emit a new state that
                // replaces this view.
                BottomSheetError(
                    onCloseClick = onClose,
                    onRetryClick = onRetry,
                )
            }
        }
    }
}

/**
 * Sequential stack : sticky header (provider + type + close) → battery range row → primary
 * service access button.
 */
@Composable
private fun AroundMeMicromobilitySuccess(
    success: AroundMeMicromobilityUiState.Success,
    onScanUnlock: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The surface background is applied here because the list fills the sheet body.
    LazyColumn(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header stays pinned at the top while the rows below scroll under it.
        stickyHeader {
            // A null title resource gives an empty title. Otherwise hiddenCode fills the
            // resource's format argument.
            AroundMeMicromobilityHeader(
                title = success.title?.let { stringResource(id = it, success.hiddenCode) } ?: "",
                iconRes = success.iconMicromobilityType,
                providerIconUrl = success.providerIconUrl,
                onCloseClick = onClose,
            )
            BottomSheetHeaderDivider()
        }
        item {
            // mergeDescendants makes accessibility services read the battery icon and the range
            // text as one element.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(MaterialTheme.spacing.u2)
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The content description is null because the range text next to it carries the
                // meaning.
                Image(
                    painterResource(id = R.drawable.design_ic_battery),
                    null,
                    Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface),
                )
                // currentRangeInKm is inserted into the format string as-is, so any rounding or
                // units come from the resource.
                Text(
                    text = stringResource(
                        id = R.string.micromobility_information_range_in_km,
                        success.currentRangeInKm,
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            HorizontalDivider()
        }
        item {
            // The icon is placed before the text. The click goes to onScanUnlock, which on the
            // real screen sends OnScanUnlockClicked with the scan button title.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextAndIcon(
                        text = TextContent.TextResource(resourceId = R.string.aroundme_details_micromobility_btn_service_access),
                        icon = RssButtonIconUiModel(
                            resId = R.drawable.ic_qr_code,
                            gravity = IconGravityUiModel.START,
                        ),
                    ),
                    onClick = onScanUnlock,
                ),
                modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
            )
        }
    }
}
