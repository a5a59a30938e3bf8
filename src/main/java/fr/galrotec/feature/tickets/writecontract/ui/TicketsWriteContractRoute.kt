/*
 * Connects a TicketsWriteContractViewModel to Compose and draws the stage of the contract write
 * that its state describes. UI state flows one way: the view model's uiState StateFlow is
 * collected with lifecycle awareness. The screen then draws the first non-null stage among card
 * detection, write in progress, error and success. One-shot events flow separately through a
 * SharedFlow collected once per composition and turned into navigation. Input goes back to the
 * view model through UiAction.ScreenShown, given to TriggerOnVisibility as its onForeground
 * callback, while back presses and the close icon leave through the navigation actions.
 */
package fr.galrotec.feature.tickets.writecontract.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import arrow.core.Tuple4

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.utils.TriggerOnVisibility
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.common.utils.BindNfcAdapter
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsInformationScreenAlternative
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel.UiAction
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel.UiEvent
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel.UiState
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel.WriteUiState

import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsWriteContractRoute(
    navigationActions: TicketsWriteContractNavigationActions,
    viewModel: TicketsWriteContractViewModel,
) {
    // The system back gesture always reports false to navigateUp, the same as the top bar close
    // icon, so only a UiEvent.Quit from the view model can pass a true success flag.
    BackHandler {
        navigationActions.navigateUp(false)
    }
    // LocalActivity is null when the composable is not hosted in an activity; this route throws at
    // once in that case, because TriggerOnVisibility is given the activity.
    val activity = LocalActivity.current
        ?: error("No activity")
    val activityLifecycleOwner = LocalLifecycleOwner.current
    // onBackgroundOrLocked is empty, so the view model hears only about the screen coming to the
    // foreground, never about it leaving.
    TriggerOnVisibility(
        activity = activity,
        activityLifecycleOwner = activityLifecycleOwner,
        onBackgroundOrLocked = {},
        onForeground = { viewModel.sendIntent(UiAction.ScreenShown) },
    )

    BindNfcAdapter(viewModel = viewModel)

    // Event handling is set up apart from rendering, so navigation reacts to events whatever stage
    // is currently drawn.
    TicketsWriteContractProcessEvent(
        uiEvent = viewModel.uiEvent,
        navigationActions = navigationActions,
    )
    TicketsWriteContractUiScreen(
        uiFlow = viewModel.uiState,
        navigationActions = navigationActions,
    )
}

@Composable
fun TicketsWriteContractProcessEvent(
    uiEvent: SharedFlow<UiEvent>,
    navigationActions: TicketsWriteContractNavigationActions,
) {
    // The context is read during composition, since a CompositionLocal cannot be read from inside
    // the coroutine started below.
    val contextCompat = LocalContext.current

    // Keyed on Unit, the effect starts collecting once and keeps running across recompositions
    // until this composable leaves composition. collectLatest cancels the handling of an event if
    // a newer one arrives before that handling finishes.
    LaunchedEffect(Unit) {
        uiEvent
            .collectLatest { event ->
                when (event) {
                    is UiEvent.OpenWebview ->
                        navigationActions.openExternalWebview(contextCompat, event.reportUrl)

                    is UiEvent.Quit ->
                        navigationActions.navigateUp(event.isSuccess)
                }
            }
    }
}

@Composable
fun TicketsWriteContractUiScreen(
    uiFlow: StateFlow<UiState>,
    navigationActions: TicketsWriteContractNavigationActions,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and the
    // last value stays on screen. Reading .value here makes the whole screen recompose on every
    // new UiState.
    val uiState = uiFlow.collectAsStateWithLifecycle().value

    // The theme comes from the state, so a theme change in the view model restyles both the top
    // bar and the content.
    RatpTheme(theme = uiState.theme) {
        Scaffold(
            topBar = {
                TicketsTopBar(
                    theme = uiState.theme,
                    titleRes = R.string.tickets_write_card_title,
                    navigationState = TopBarIconUiState.Close(
                        onClick = {
                            navigationActions.navigateUp(false)
                        },
                    ),
                )
            },
        ) { paddingValues ->
            TicketsWriteContractScreenContent(
                modifier = Modifier.padding(paddingValues),
                state = uiState,
            )
        }
    }
}

@Composable
internal fun TicketsWriteContractScreenContent(
    modifier: Modifier,
    state: UiState,
) {
    // Only Theme.IDFM counts as not Optalis; every other Theme value takes the other styling. The
    // flag is passed on as isIdfm.
    val isNotOptalis = state.theme == Theme.IDFM

    // The order of the checks sets priority: if several stages are non-null, card detection wins,
    // then write in progress, then error, then success. If all four are null, the content area
    // draws nothing.
    if (state.cardDetection != null) {
        WriteContractCardDetection(
            modifier = modifier,
            writeCardDetection = state.cardDetection,
        )
    } else if (state.writeInProgress != null) {
        WriteContractWriteInProgress(
            modifier = modifier,
            writeInProgress = state.writeInProgress,
        )
    } else if (state.error != null) {
        WriteContractError(
            modifier = modifier,
            isNotOptalis = isNotOptalis,
            writeError = state.error,
        )
    } else if (state.success != null) {
        WriteContractCardSuccess(
            modifier = modifier,
            isNotOptalis = isNotOptalis,
            writeSuccess = state.success,
        )
    }
}

@Composable
private fun WriteContractCardDetection(
    modifier: Modifier,
    writeCardDetection: WriteUiState.CardDetection,
) {
    Surface {
        // The box fills the space left inside the scaffold padding and anchors the loading content
        // at the vertical centre of its start edge.
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            TicketsLoadingScreen(
                writeCardDetection.loadingUiState,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

@Composable
private fun WriteContractCardSuccess(
    modifier: Modifier,
    isNotOptalis: Boolean,
    writeSuccess: WriteUiState.Success,
) {
    // Success is not sealed: a subtype not handled here draws nothing. The two branches differ only in the description: SuccessWithoutContract holds
    // a string resource id, which is resolved here with stringResource.
    val (image, title, description, primaryButton) = when (writeSuccess) {
        is WriteUiState.Success.SuccessWithContracts -> {
            // Arrow's Tuple4 lets each branch yield the four values that the destructuring above
            // splits into image, title, description and primaryButton.
            Tuple4(
                writeSuccess.image,
                writeSuccess.title,
                writeSuccess.description,
                writeSuccess.primaryButton,
            )
        }

        is WriteUiState.Success.SuccessWithoutContract -> {
            Tuple4(
                writeSuccess.image,
                writeSuccess.title,
                stringResource(id = writeSuccess.description),
                writeSuccess.primaryButton,
            )
        }

        else -> return
    }

    // Success uses the alternative information screen, which takes only a primary button, while
    // errors use the standard screen below.
    TicketsInformationScreenAlternative(
        modifier = modifier,
        isIdfm = isNotOptalis,
        iconRes = image,
        title = title,
        description = description,
        primaryButton = primaryButton,
    )
}

@Composable
private fun WriteContractError(
    modifier: Modifier,
    isNotOptalis: Boolean,
    writeError: WriteUiState.Error,
) {
    val image = writeError.image
    val title = writeError.title
    val description = writeError.description
    val primaryButton = writeError.primaryButton
    val secondaryButton = writeError.secondaryButton

    // The error's secondaryButton goes into the tertiaryButton slot. It may be null, as both
    // previews below show.
    TicketsInformationScreen(
        modifier = modifier,
        isIdfm = isNotOptalis,
        iconRes = image,
        title = title,
        description = description,
        primaryButton = primaryButton,
        tertiaryButton = secondaryButton,
    )
}

@Composable
private fun WriteContractWriteInProgress(
    modifier: Modifier,
    writeInProgress: WriteUiState.WriteInProgress,
) {
    Surface {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The layout is identical to card detection; only the WriteUiState that supplies the
            // LoadingUiState differs.
            TicketsLoadingScreen(
                writeInProgress.loadingUiState,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Renders the card detection stage in French under RatpTheme's default theme, with a title and
 * description from string resources.
 */
@Preview(locale = "fr-rFR", name = "Write contract - card detection", showBackground = true)
@Composable
private fun CardDetectionContentPreview() {
    RatpTheme {
        WriteContractCardDetection(
            modifier = Modifier,
            writeCardDetection = WriteUiState.CardDetection(
                loadingUiState = LoadingUiState(
                    title = R.string.tickets_write_card_in_progress,
                    description = R.string.tickets_write_card_in_progress_description,
                )
            ),
        )
    }
}

/**
 * Shows the too-many-contracts error with IDFM styling (isNotOptalis true) and only a go-back
 * primary button. Its onClick does nothing.
 */
@Preview(locale = "fr-rFR", name = "Write contract - too many error", showBackground = true)
@Composable
private fun ContentErrorNoSecondaryButtonPreview() {
    RatpTheme {
        WriteContractError(
            modifier = Modifier,
            isNotOptalis = true,
            writeError = WriteUiState.Error(
                image = R.drawable.fil_orange_warning,
                title = R.string.tickets_content_write_contract_error_too_many_contracts,
                description = R.string.tickets_content_write_contract_error_too_many_contracts_description,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_go_back)),
                    onClick = { },
                ),
                secondaryButton = null,
            ),
        )
    }
}

/**
 * Shows the card-on-pass error with a retry description. It uses the same warning image and
 * go-back button as the previous preview, also without a secondary button.
 */
@Preview(locale = "fr-rFR", name = "Write contract on pass - retry", showBackground = true)
@Composable
private fun ContentErrorOnPassWithRetryNoSecondaryButtonPreview() {
    RatpTheme {
        WriteContractError(
            modifier = Modifier,
            isNotOptalis = true,
            writeError = WriteUiState.Error(
                image = R.drawable.fil_orange_warning,
                title = R.string.tickets_content_write_contract_card_on_pass,
                description = R.string.tickets_content_write_contract_error_retry,

                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_go_back)),
                    onClick = { },
                ),
                secondaryButton = null,
            ),
        )
    }
}
