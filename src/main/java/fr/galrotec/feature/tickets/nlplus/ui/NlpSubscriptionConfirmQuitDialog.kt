/*
 * Confirmation dialog for quitting the subscription. It stacks three buttons: save, cancel, and
 * continue. Two flags set their enabled and loading states so that only one long-running action
 * can be in progress at a time. A system back press does nothing, while a tap outside and the
 * continue button both call onDismiss.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * The preview passes onConfirmClick as onCancelButtonClick and onQuitClick as onSaveButtonClick;
 * all three callbacks are no-ops.
 */
@Composable
@Preview(name = "ConfirmQuit")
private fun ConfirmQuitDialogContent() {
    NlpSubscriptionConfirmQuitDialog(
        onDismiss = ::onDismissClick,
        onCancelButtonClick = ::onConfirmClick,
        onSaveButtonClick = ::onQuitClick
    )
}

private fun onDismissClick() = Unit

private fun onConfirmClick() = Unit

private fun onQuitClick() = Unit

/**
 * isSaving and isCancelling default to false, so by default every button is enabled and none shows
 * a spinner. With isSaving = true, save shows a spinner while cancel and continue are disabled.
 * With isCancelling = true, cancel shows a spinner while save and continue are disabled. With both
 * true, every button is disabled.
 */
@Composable
fun NlpSubscriptionConfirmQuitDialog(
    onSaveButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    onDismiss: () -> Unit,
    isSaving: Boolean = false,
    isCancelling: Boolean = false,
) {
    // With dismissOnBackPress = false, a back press while the dialog is open does not call
    // onDismissRequest. Only an outside tap or the continue button dismisses it.
    // usePlatformDefaultWidth = false lets the Surface below set the width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The card takes 85 percent of the dialog window's width. On a 400 dp wide window it is
        // 340 dp wide.
        Surface(modifier = Modifier.fillMaxWidth(fraction = 0.85f), shape = MaterialTheme.shapes.extraSmall) {
            Column(
                modifier = Modifier.padding(vertical = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(MaterialTheme.spacing.u2),
                    text = stringResource(R.string.tickets_nlp_subscription_confirm_quit_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Text(
                    modifier = Modifier.padding(MaterialTheme.spacing.u2),
                    text = stringResource(R.string.tickets_nlp_subscription_confirm_quit_description),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Save stays enabled while it is saving, showing its own spinner, and is disabled
                // only while cancelling runs.
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.tickets_nlp_subscription_confirm_quit_save_btn),
                        ),
                        size = RssButtonSizeUiModel.BIG,
                        onClick = onSaveButtonClick,
                        enabled = !isCancelling,
                        loading = isSaving,
                    ),
                )
                // Cancel mirrors save: it is disabled while saving and shows a spinner while
                // cancelling.
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.tickets_nlp_subscription_confirm_quit_cancel_btn),
                        ),
                        size = RssButtonSizeUiModel.BIG,
                        theme = RssButtonThemeUiModel.TERTIARY,
                        onClick = onCancelButtonClick,
                        enabled = !isSaving,
                        loading = isCancelling,
                    ),
                )
                // Continue has no spinner. It is disabled while either action runs, and calls the
                // same onDismiss as an outside tap.
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.tickets_nlp_subscription_confirm_quit_continue_btn),
                        ),
                        size = RssButtonSizeUiModel.BIG,
                        theme = RssButtonThemeUiModel.TERTIARY,
                        onClick = onDismiss,
                        enabled = !isSaving && !isCancelling,
                    ),
                )
            }
        }
    }
}

/**
 * The idle dialog in the design theme on a device preset frame, with empty callbacks.
 */
@Preview("Pixel 5", device = Devices.PIXEL_5, showBackground = true)
@Composable
fun NlpSubscriptionConfirmQuitDialogPreview() {
    RatpTheme {
        NlpSubscriptionConfirmQuitDialog(onSaveButtonClick = {}, onCancelButtonClick = {}, onDismiss = {})
    }
}
