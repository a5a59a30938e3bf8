/*
 * Exposes two composable lambdas that each show RequestDialog with the same sample icon, title,
 * description and button label from the module's R class. The plain sample leaves out theme and
 * secondaryButtonText. The themed sample sets Theme.IDFM and a secondary button label. Each sample
 * wires its own pair of private handlers by function reference.
 */
package fr.galrotec.designcompose.view.dialog

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.Theme

object RequestDialogLambdas {

    val requestDialogSampleLambda: @Composable () -> Unit = {
        RequestDialogSample()
    }

    val requestDialogThemedLambda: @Composable () -> Unit = {
        RequestDialogThemedSample()
    }

    @Composable
    private fun RequestDialogSample() {
        // Only named arguments are given, so RequestDialog's declaration decides the theme and
        // secondary button label here.
        RequestDialog(
            icon = R.drawable.ds_sample_ic_magnifier,
            title = R.string.ds_sample_title,
            description = R.string.ds_sample_description,
            buttonText = R.string.ds_sample_primary_button_label,
            onPositiveButtonClick = ::onPrimaryClick,
            onDismiss = ::onSecondaryClick
        )
    }

    private fun onPrimaryClick() {

    }
    private fun onSecondaryClick() {

    }

    @Composable
    private fun RequestDialogThemedSample() {
        // Matches the plain sample apart from the explicit theme, the secondary label and its own
        // handlers.
        RequestDialog(
            theme = Theme.IDFM,
            icon = R.drawable.ds_sample_ic_magnifier,
            title = R.string.ds_sample_title,
            description = R.string.ds_sample_description,
            buttonText = R.string.ds_sample_primary_button_label,
            secondaryButtonText = R.string.ds_sample_secondary_button_label,
            onPositiveButtonClick = ::onPrimaryClickThemed,
            onDismiss = ::onSecondaryClickThemed
        )
    }

    private fun onPrimaryClickThemed() {

    }
    private fun onSecondaryClickThemed() {

    }
}
