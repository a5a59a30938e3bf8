package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders the quit dialog with three no-op callbacks, so no button tap changes the preview.
 */
@Composable
@Preview(name = "ConfirmQuit")
private fun ConfirmQuitDialogContent() {
    NlpSubscriptionConfirmQuitDialog(
        onDismissClick = ::onDismissClick,
        onConfirmClick = ::onConfirmClick,
        onQuitClick = ::onQuitClick
    )
}

private fun onDismissClick() = Unit

private fun onConfirmClick() = Unit

private fun onQuitClick() = Unit
