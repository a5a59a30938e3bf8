package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.management.NlpInvoicesReceiptsUiState.InvoicesAndReceipts
import fr.galrotec.feature.tickets.nlplus.model.management.NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available.ButtonSection
import fr.galrotec.feature.tickets.nlplus.model.management.NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Status

/**
 * Preview d'une facture non disponible
 */
@Preview
@Composable
private fun NotAvailableInvoicePreview() {
    // NotAvailable takes only the month text, so no amount, status or buttons are shown for it.
    NotAvailableItem(
        item = InvoicesAndReceipts.Item.NotAvailable(
            text = "December 2025",
        ),
    )
}

/**
 * Preview d'une facture disponible en cours de perte avec les actions PDF et contestation
 */
@Preview
@Composable
private fun AvailableInvoicePreview() {
    // Status.InLoss() is built with its default arguments. All three actions are filled: the PDF
    // icon for invoice and receipt, and the open-in-new-app icon for dispute. Their handlers do
    // nothing.
    AvailableItem(
        item = InvoicesAndReceipts.Item.Available(
            text = "December 2025",
            amount = "20,89 €",
            status = Status.InLoss(),
            buttonSectionInvoice = ButtonSection(
                titleResId = R.string.tickets_nlp_invoice_button_invoice,
                iconResId = R.drawable.ic_consult_pdf,
                onClick = {
                    // no op
                },
            ),
            buttonSectionReceipt = ButtonSection(
                titleResId = R.string.tickets_nlp_invoice_button_receipt,
                iconResId = R.drawable.ic_consult_pdf,
                onClick = {
                    // no op
                },
            ),
            buttonSectionDispute = ButtonSection(
                titleResId = R.string.tickets_nlp_invoice_button_dispute,
                iconResId = R.drawable.ic_open_in_new_app,
                onClick = {
                    // no op
                },
            ),
        ),
    )
}
