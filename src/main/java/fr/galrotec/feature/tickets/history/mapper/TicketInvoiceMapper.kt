/*
 * Maps the invoice-resend form state to UI state. It validates the email, picks at most one error
 * card and exposes callbacks for editing or clearing the address.
 */
package fr.galrotec.feature.tickets.history.mapper

import fr.galrotec.designcompose.components.MessageNoticeProperty
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.EmailUtils
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Red critical card shown when the entered email fails validation.
 */
private fun showInvalidEmailCardMessage(): MessageNoticeProperty =
    MessageNoticeProperty(
        backgroundTintColor = R.color.ratp_alert_red_faded,
        iconRes = R.drawable.ic_perturbation_critical,
        title = TextContent.TextResource(
            R.string.tickets_history_resend_invoice_by_email_error_format_title
        ),
        titleColorRes = R.color.ratp_alert_red,
        message = TextContent.TextResource(
            R.string.tickets_history_resend_invoice_by_email_error_format_description
        )
    )

/**
 * Orange warning card shown when sending the invoice failed.
 */
private fun showSendingErrorCardMessage(): MessageNoticeProperty =
    MessageNoticeProperty(
        backgroundTintColor = R.color.ratp_alert_orange_faded,
        iconRes = R.drawable.ic_perturbation_warning,
        title = TextContent.TextResource(
            R.string.common_error_happened
        ),
        titleColorRes = R.color.ratp_alert_orange,
        message = TextContent.TextResource(
            R.string.tickets_history_resend_invoice_by_email_error_request_description
        )
    )

fun TicketsHistoryInvoiceViewModel.TicketsHistoryInvoiceState.toUiState(onEmailChange: (String) -> Unit): TicketsHistoryInvoiceViewModel.UiState {
    val validEmail = EmailUtils.isValidEmail(email)
    // The clear action exists only for non-blank input, so a blank field offers no reset. It
    // clears the field by sending an empty string through the same change callback.
    val onResetButtonClicked: (() -> Unit)? = if (email.isNotBlank()) {
        { onEmailChange("") }
    } else null

    return TicketsHistoryInvoiceViewModel.UiState.Data(
        email = email,
        isValid = validEmail,
        isLoading = loading,
        errorMessage = if (sendError) {
            showSendingErrorCardMessage()
        } else if (!validEmail) {
            showInvalidEmailCardMessage()
        } else null,
        onEmailChange = { onEmailChange(it) },
        onResetEmail = onResetButtonClicked
    )
}
