/*
 * Exposes a composable lambda that shows a sample MessageDialog. It passes Android framework
 * drawable and string ids, an AnnotatedString read through stringResource, and three action
 * handlers as function references.
 */
package fr.galrotec.designcompose.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

object MessageDialogLambdas {

    val messageDialogLambda: @Composable (() -> Unit) = {
        MessageDialogSample()
    }

    @Composable
    private fun MessageDialogSample() {
        // The two leading arguments are Android framework drawable ids
        MessageDialog(
            17301560,
            17301579,
            android.R.string.dialog_alert_title,
            AnnotatedString(stringResource(android.R.string.dialog_alert_title)),
            android.R.string.ok,
            android.R.string.cancel,
            ::onPrimaryAction,
            ::onSecondaryAction,
            ::onTertiaryAction,
        )
    }

    private fun onPrimaryAction() {

    }
    private fun onSecondaryAction() {

    }

    private fun onTertiaryAction() {

    }
}
