package fr.galrotec.feature.tickets.writecontract.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * These composables are private and unannotated, so only the annotated wrappers below show them in
 * the IDE preview.
 */
@Composable
private fun errorScreenPreview() {
    // Starts from the default state with only the theme set, then copy fills in the error, so the
    // screen renders just this error variant.
    val state = TicketsWriteContractViewModel.UiState(theme = Theme.RSS)
    TicketsWriteContractScreenContent(
        modifier = Modifier,
        state = state.copy(
            error = TicketsWriteContractViewModel.WriteUiState.Error(
                titleResId = R.string.common_error_happened,
                descriptionResId = R.string.tickets_write_card_error_descritption_too_many_retry,
                drawableResId = R.drawable.img_tickets_pending_operation_error,
                closeButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                    onClick = {},
                ),
                technicalFeedbackButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_technical_feedback_button_text)),
                    onClick = {},
                ),
            ),
        ),
    )
}

@Composable
private fun retryErrorPreview() {
    val state = TicketsWriteContractViewModel.UiState(theme = Theme.RSS)
    TicketsWriteContractScreenContent(
        modifier = Modifier,
        state = state.copy(
            error = getRetryErrorUiState(
                drawableResId = R.drawable.img_tickets_pending_operation_error,
                onClick = {},
            ),
        ),
    )
}

@Composable
private fun cardDetectionPreview() {
    val state = TicketsWriteContractViewModel.UiState(theme = Theme.RSS)
    TicketsWriteContractScreenContent(
        modifier = Modifier,
        state = state.copy(
            cardDetection = TicketsWriteContractViewModel.WriteUiState.CardDetection(
                uiState = LoadingUiState(
                    titleResId = R.string.tickets_read_card_title,
                    descriptionResId = R.string.tickets_read_card_description,
                    0,
                ),
            ),
        ),
    )
}

@PreviewThemes
@Composable
private fun previewCardDetection() = RssPreviewTheme { cardDetectionPreview() }

@PreviewThemes
@Composable
private fun previewErrorScreen() = RssPreviewTheme { errorScreenPreview() }

@Preview
@Composable
private fun previewRetryErrorScreen() = RssPreviewTheme { retryErrorPreview() }
