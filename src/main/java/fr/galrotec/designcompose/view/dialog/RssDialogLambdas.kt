/*
 * Exposes a composable lambda that shows RssDialog with a framework drawable id, the framework ok
 * and cancel strings, three click handlers and a custom body. The body is a ColumnScope extension
 * lambda, so RssDialog must call it with a column scope as receiver.
 */
package fr.galrotec.designcompose.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object RssDialogLambdas {

    val rssDialogSampleLambda: @Composable () -> Unit = {
        RssDialogSample()
    }

    @Composable
    private fun RssDialogSample() {
        // The leading argument is an Android framework drawable id
        RssDialog(
            17301560,
            android.R.string.ok,
            android.R.string.cancel,
            ::onConfirmClick,
            ::onDismissClick,
            ::onCancelClick,
            rssDialogContentLambda
        )
    }

    private fun onConfirmClick() {}

    private fun onDismissClick() {}

    private fun onCancelClick() {}

    /**
     * Declared after rssDialogSampleLambda but only read when that lambda runs, which is after the
     * object has finished initializing.
     */
    val rssDialogContentLambda: @Composable ColumnScope.() -> Unit = {
        RssDialogContentSample()
    }

    @Composable
    private fun ColumnScope.RssDialogContentSample() {
        Text(text = "Custom dialog")
    }
}
