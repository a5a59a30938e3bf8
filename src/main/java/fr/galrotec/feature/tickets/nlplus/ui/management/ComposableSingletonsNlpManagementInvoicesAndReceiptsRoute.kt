/*
 * Holds two previews for rows of the invoices and receipts list, one for each Item variant used
 * here. NotAvailable carries only a month label, while Available adds an amount, a status and
 * three button sections. Each item is passed straight to its own row composable, NotAvailableItem
 * or AvailableItem.
 */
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
    // A NotAvailable row needs nothing but its monthAndYear text, given here already formatted.
    NotAvailableItem(
        item = InvoicesAndReceipts.Item.NotAvailable(
            monthAndYear = "December 2025",
        ),
    )
}

/**
 * Preview d'une facture disponible en cours de perte avec les actions PDF et contestation
 */
@Preview
@Composable
private fun AvailableInvoicePreview() {
    // Status.InLoss is built with no arguments, so it relies entirely on its defaults. The invoice
    // and receipt buttons share the ic_consult_pdf end icon, while the dispute button uses
    // ic_open_in_new_app; all three actions are empty.
    AvailableItem(
        item = InvoicesAndReceipts.Item.Available(
            monthAndYear = "December 2025",
            totalAmount = "20,89 €",
            invoiceStatus = Status.InLoss(),
            invoiceButtonSection = ButtonSection(
                titleId = R.string.tickets_nlp_invoice_button_invoice,
                endIcon = R.drawable.ic_consult_pdf,
                action = {
                    // no op
                },
            ),
            receiptButtonSection = ButtonSection(
                titleId = R.string.tickets_nlp_invoice_button_receipt,
                endIcon = R.drawable.ic_consult_pdf,
                action = {
                    // no op
                },
            ),
            disputeButtonSection = ButtonSection(
                titleId = R.string.tickets_nlp_invoice_button_dispute,
                endIcon = R.drawable.ic_open_in_new_app,
                action = {
                    // no op
                },
            ),
        ),
    )
}
