/*
 * Shows a Material 3 alert dialog built from the model. The negative button is always shown; the
 * positive button, title and text appear only when the model has them.
 */
package com.garlano.designsystem.core.alertdialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlano.designsystem.atoms.button.RssButton
import com.garlano.designsystemmodels.core.alertdialog.RssAlertDialogUiModel

@Composable
fun RssAlertDialog(
    uiModel: RssAlertDialogUiModel,
    modifier: Modifier = Modifier,
) {
    // A null title or text passes null to AlertDialog, which then leaves that slot out instead of
    // drawing empty text.
    AlertDialog(
        onDismissRequest = uiModel.onDismissRequest,
        confirmButton = { uiModel.onPositive?.let { RssButton(it) } },
        dismissButton = { RssButton(uiModel.onNegative) },
        modifier = modifier,
        title = uiModel.title?.let { title -> { Text(title.text) } },
        text = uiModel.text?.let { text -> { Text(text.text) } },
    )
}
