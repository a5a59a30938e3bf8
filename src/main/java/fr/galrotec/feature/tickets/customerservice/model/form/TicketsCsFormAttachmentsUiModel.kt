/*
 * Groups the form's attachment list with whether adding another attachment is enabled.
 */
package fr.galrotec.feature.tickets.customerservice.model.form

data class TicketsCsFormAttachmentsUiModel(
    val attachments: List<TicketsCsFormAttachmentUiModel>,
    val isAddAttachmentButtonEnabled: Boolean,
)
