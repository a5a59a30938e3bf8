/*
 * Previews the invoice dispute form by passing a DisputeContent state and a separately built
 * submit button to disputeContent. The state is built in its editable form: reasons, user message
 * and attachments each set modificationEnable to true. Every callback is an empty lambda, so the
 * preview is static. The invoice reference, the message and the attachment texts are literal
 * strings rather than string resources.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.management.NlpDisputeInvoiceUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpDisputeInvoiceUiState.DisputeContent.Reasons.Reason
import fr.galrotec.library.core.model.TextContent

/**
 * Preview du formulaire de contestation de facture avec le bouton d'envoi dimensionné.
 */
@Preview
@Composable
private fun DisputeInvoiceContent() {
    // The three reason labels are read from the value of the ReasonResId entries JOURNEY,
    // TOTAL_AMOUNT and DIRECT_DEBIT rather than written as resource ids here, so the preview shows
    // exactly the labels that enum supplies. The submit button travels beside the state, not
    // inside it, and is the only button here sized BIG. Its text comes from the
    // tickets_nlp_dispute_invoice_button resource.
    disputeContent(
        uiState = NlpDisputeInvoiceUiState.DisputeContent(
            invoiceReference = NlpDisputeInvoiceUiState.DisputeContent.InvoiceReference(
                description = "00123456789 - Juin 2026",
            ),
            reasons = NlpDisputeInvoiceUiState.DisputeContent.Reasons(
                reasons = listOf(
                    Reason(
                        label = NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.JOURNEY.value,
                        onClick = { },
                    ),
                    Reason(
                        label = NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.TOTAL_AMOUNT.value,
                        onClick = { },
                    ),
                    Reason(
                        label = NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.DIRECT_DEBIT.value,
                        onClick = { },
                    ),
                ),
                modificationEnable = true,
            ),
            userInput = NlpDisputeInvoiceUiState.DisputeContent.UserInputMessage(
                modificationEnable = true,
                inputValue = "input value",
                inputValueChanged = { },
            ),
            attachedDocuments = NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments(
                explanation = "Maximum files authorized 3, blah blah blah",
                invalidDocumentExplanation = "Files too large",
                modificationEnable = true,
                onAttachmentDeleteAction = { },
                addAttachmentClicked = { },
            ),
        ),
        submitButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.tickets_nlp_dispute_invoice_button),
            ),
            size = RssButtonSizeUiModel.BIG,
            onClick = { },
        ),
    )
}
