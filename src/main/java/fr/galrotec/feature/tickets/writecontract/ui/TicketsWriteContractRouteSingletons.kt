/*
 * Compose previews for the write-contract screen content. Each preview function builds a default
 * UiState with the RSS theme, copies it with exactly one section filled in (a full error, a retry
 * error, or card detection) and renders TicketsWriteContractScreenContent with it. The @Preview
 * entry points at the end wrap those bodies in RatpTheme. Every click handler is an empty lambda,
 * so buttons render but do nothing.
 */
package fr.galrotec.feature.tickets.writecontract.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Shows an error with two buttons, close and technical feedback, using the too-many-retries
 * description.
 */
@Composable
private fun errorScreenPreview() {
    // copy keeps every other field of the default state, so only the section set below differs
    // from an empty screen.
    val state = TicketsWriteContractViewModel.UiState(theme = Theme.RSS)
    TicketsWriteContractScreenContent(
        modifier = Modifier,
        state = state.copy(
            error = TicketsWriteContractViewModel.WriteUiState.Error(
                title = R.string.common_error_happened,
                description = R.string.tickets_write_card_error_descritption_too_many_retry,
                image = R.drawable.img_tickets_pending_operation_error,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                    onClick = {},
                ),
                secondaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_technical_feedback_button_text)),
                    onClick = {},
                ),
            ),
        ),
    )
}

/**
 * The retry error is built by getRetryErrorUiState, so this preview shows whatever that helper
 * produces for the given image.
 */
@Composable
private fun retryErrorPreview() {
    val state = TicketsWriteContractViewModel.UiState(theme = Theme.RSS)
    TicketsWriteContractScreenContent(
        modifier = Modifier,
        state = state.copy(
            error = getRetryErrorUiState(
                image = R.drawable.img_tickets_pending_operation_error,
                onPrimaryClick = {},
            ),
        ),
    )
}

/**
 * The card detection state passes no Lottie animation, only a title and a description.
 */
@Composable
private fun cardDetectionPreview() {
    val state = TicketsWriteContractViewModel.UiState(theme = Theme.RSS)
    TicketsWriteContractScreenContent(
        modifier = Modifier,
        state = state.copy(
            cardDetection = TicketsWriteContractViewModel.WriteUiState.CardDetection(
                loadingUiState = LoadingUiState(
                    title = R.string.tickets_read_card_title,
                    description = R.string.tickets_read_card_description,
                    lottie = null,
                ),
            ),
        ),
    )
}

/**
 * Each entry point wraps its preview body in RatpTheme so the content renders under the app theme.
 */
@Preview
@Composable
private fun previewCardDetection() = RatpTheme { cardDetectionPreview() }

@Preview
@Composable
private fun previewErrorScreen() = RatpTheme { errorScreenPreview() }

@Preview
@Composable
private fun previewRetryErrorScreen() = RatpTheme { retryErrorPreview() }
