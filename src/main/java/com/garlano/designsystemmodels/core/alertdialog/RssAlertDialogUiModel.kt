/*
 * Holds an alert dialog's content: optional title, text and positive button, plus a required
 * negative button and dismiss callback.
 */
package com.garlano.designsystemmodels.core.alertdialog

import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class RssAlertDialogUiModel(
    val title: TextUiModel? = null,
    val text: TextUiModel? = null,
    val onPositive: ButtonUiModel? = null,
    val onNegative: ButtonUiModel,
    val onDismissRequest: () -> Unit
)
