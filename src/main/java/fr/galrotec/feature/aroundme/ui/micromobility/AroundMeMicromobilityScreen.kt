/*
 * Shows a micromobility vehicle's details inside the around-me bottom sheet and routes the user's
 * actions back to a Hilt view model. The screen collects the view model's state and passes it to
 * the content composable. The content picks an error, loading or success layout from that state.
 * It also remembers the sheet state last reported by AroundMeContent, so a tap on the service
 * access button can send that state along with the scan-unlock action. Navigation happens when the
 * screen collects one-shot UiEvents from the view model, not through state.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.components.AroundMeContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeMicromobilityUiStateProvider
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeMicromobilityUiStateSuccessProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeMicromobilityUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMicromobilityViewModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMicromobilityViewModel.UiAction
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMicromobilityViewModel.UiEvent
import fr.galrotec.library.core.model.BottomSheetState
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AroundMeMicromobilityScreen(
    onSearchClicked: () -> Unit,
    navigateToScanUnlock: () -> Unit,
    navigateToAroundMeHome: () -> Unit,
    model: AroundMeMicromobilityViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so updates stop while the screen is below STARTED and
    // resume afterwards, each one triggering recomposition.
    val uiState by model.stateMicromobility.collectAsStateWithLifecycle()
    // Resolved here because stringResource only works during composition, and the click lambda
    // below runs outside it.
    val scanButtonTitle = stringResource(R.string.around_me_scan_button_title)

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves. collectLatest cancels an unfinished handler when a newer event
    // arrives.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                UiEvent.ToAroundMeHome -> navigateToAroundMeHome()
                UiEvent.ToScanUnlock -> navigateToScanUnlock()
            }
        }
    }

    // Despite its name, onSheetChange fires only from the service access button, never when the
    // sheet moves. It wraps the sheet state current at the click, together with the button title,
    // into OnScanUnlockClicked.
    AroundMeMicromobilityContent(
        uiState = uiState,
        onSheetChange = { sheetState ->
            model.processAction(
                UiAction.OnScanUnlockClicked(
                    clickText = scanButtonTitle,
                    bottomSheetState = sheetState,
                ),
            )
        },
        onSearchClicked = onSearchClicked,
        onCloseClicked = { model.processAction(UiAction.OnClose) },
        onRetryClicked = { model.processAction(UiAction.RetryInit) },
    )
}

@Composable
private fun AroundMeMicromobilityContent(
    uiState: AroundMeMicromobilityUiState,
    onSheetChange: (BottomSheetState) -> Unit,
    onSearchClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts as NORMAL and keeps the last state reported by AroundMeContent across recompositions.
    // It resets to NORMAL if this content leaves composition.
    var sheetState = remember { mutableStateOf(BottomSheetState.NORMAL) }

    // The first four arguments are positional: close, search, modifier, then the sheet body. Their
    // order must match AroundMeContent's parameter list. The named onSheetStateChange at the end
    // only writes into sheetState and never calls the view model.
    AroundMeContent(
        onCloseClicked,
        onSearchClicked,
        modifier,
        {
            // The when covers all three states. A new state added to AroundMeMicromobilityUiState
            // would need a branch here.
            when (uiState) {
                AroundMeMicromobilityUiState.Error -> BottomSheetError(
                    onCloseClick = onCloseClicked,
                    onRetryClick = onRetryClicked,
                )

                // While loading, only closing is offered. Retry only appears in the Error branch.
                AroundMeMicromobilityUiState.Loading -> AroundMeMicromobilityLoading(
                    onCloseClick = onCloseClicked,
                )

                is AroundMeMicromobilityUiState.Success -> AroundMeMicromobilitySuccess(
                    success = uiState,
                    onServiceAccessClicked = {
                        onSheetChange.invoke(
                            sheetState.value,
                        )
                    },
                    onCloseClicked = onCloseClicked,
                )
            }
        },
        onSheetStateChange = { state ->
            sheetState.value = state
        },
    )
}

@Composable
private fun AroundMeMicromobilitySuccess(
    success: AroundMeMicromobilityUiState.Success,
    onServiceAccessClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The surface background is applied on top of any modifier the caller passes in.
    LazyColumn(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header and its divider stay pinned at the top while the range row and button scroll
        // beneath them.
        stickyHeader {
            // title is a nullable string resource id formatted with hiddenCode. When it is null,
            // the header receives an empty string rather than being skipped.
            AroundMeMicromobilityHeader(
                title = (success.title?.let { stringResource(it, success.hiddenCode) }) ?: "",
                iconRes = success.iconMicromobilityType,
                providerIconUrl = success.providerIconUrl,
                onCloseClick = onCloseClicked,
            )
            BottomSheetHeaderDivider()
        }

        item {
            // mergeDescendants makes the icon and text one accessibility node. The icon has no
            // content description, so only the range text is announced.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(MaterialTheme.spacing.u2)
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is tinted with onSurface so it matches the range text colour in both
                // themes.
                Image(
                    painter = painterResource(id = R.drawable.design_ic_battery),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                )

                // currentRangeInKm is placed into the format string as-is, with no rounding or
                // unit conversion done here.
                Text(
                    text = stringResource(
                        R.string.micromobility_information_range_in_km,
                        success.currentRangeInKm,
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The divider belongs to the same lazy item as the row, so the two always scroll
            // together.
            HorizontalDivider()
        }

        item {
            // This R is the same feature R imported above, written out in full. The label resource
            // is handed to RssButton as a TextResource rather than resolved here.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextAndIcon(
                        text = TextContent.TextResource(
                            fr.galrotec.feature.aroundme.R.string.aroundme_details_micromobility_btn_service_access,
                        ),
                        icon = RssButtonIconUiModel(
                            resId = fr.galrotec.feature.aroundme.R.drawable.ic_qr_code,
                            gravity = IconGravityUiModel.START,
                        ),
                    ),
                    onClick = onServiceAccessClicked,
                ),
                modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
            )
        }
    }
}

/**
 * Renders the content composable once for each state from the provider, with no-op callbacks and
 * no view model.
 */
@Composable
@Preview(name = "MicromobilityScreen", group = "AroundMe")
fun AroundMeMicromobilityScreenPreview(
    @PreviewParameter(
        provider = AroundMeMicromobilityUiStateProvider::class,
    ) uiState: AroundMeMicromobilityUiState,
) {
    RatpTheme {
        AroundMeMicromobilityContent(
            uiState = uiState,
            onSheetChange = {},
            onSearchClicked = {},
            onCloseClicked = {},
            onRetryClicked = {},
        )
    }
}

/**
 * Previews only the success layout, without the AroundMeContent wrapper or the error and loading
 * branches.
 */
@Composable
@Preview(name = "MicromobilitySuccess", group = "AroundMe")
fun AroundMeMicromobilitySuccessPreview(
    @PreviewParameter(
        provider = AroundMeMicromobilityUiStateSuccessProvider::class,
    ) uiState: AroundMeMicromobilityUiState.Success,
) {
    RatpTheme {
        AroundMeMicromobilitySuccess(
            success = uiState,
            onServiceAccessClicked = {},
            onCloseClicked = {},
        )
    }
}
