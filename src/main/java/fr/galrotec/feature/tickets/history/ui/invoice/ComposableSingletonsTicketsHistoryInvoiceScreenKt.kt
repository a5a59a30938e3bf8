/*
 * Holds ready-made composable lambdas: a text hint for an email field, a clear icon, and a full
 * invoice screen built from a fixed data state whose notice shows an error. Each lambda is
 * independent, with no shared state and no required call order, and each draws its strings,
 * drawables and colors from resources or theme values when it runs.
 */
package fr.galrotec.feature.tickets.history.ui.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import fr.galrotec.designcompose.components.MessageNoticeProperty
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * As an object, its vals are built once, on first access, and every caller gets the same lambda
 * instances.
 */
object ComposableSingletonsTicketsHistoryInvoiceScreenKt {
    /**
     * The string is resolved at composition time, so it follows the current locale, and the style
     * comes from whichever MaterialTheme encloses the call.
     */
    @JvmField
    val emailHintLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.tickets_history_resend_invoice_by_email_edittext_hint,
            ),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
    /**
     * A null contentDescription leaves the icon unannounced by screen readers, and the tint is
     * fixed rather than taken from the theme.
     */
    @JvmField
    val clearIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.design_ic_clear,
            ),
            contentDescription = null,
            tint = SmartAlertColor.urbanBlue,
        )
    }

    // Invoice screen rendered with a sample data state showing a format error notice
    @JvmField
    val errorScreenLambda: @Composable () -> Unit = {
        TicketsHistoryInvoiceScreen(
            TicketsHistoryInvoiceViewModel.UiState.Data(
                "user@mail.example",
                true,
                true,
                MessageNoticeProperty(
                    R.color.ratp_alert_red_faded,
                    R.drawable.ic_perturbation_critical,
                    TextContent.TextString("Error"),
                    R.color.ratp_alert_red,
                    TextContent.TextString("Format error"),
                ),
                {},
                {},
            ),
            {},
            Modifier
                .fillMaxSize()
                .background(SmartAlertColor.urbanBlue),
        )
    }
}
