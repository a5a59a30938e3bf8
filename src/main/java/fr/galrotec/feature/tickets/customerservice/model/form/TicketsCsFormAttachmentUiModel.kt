/*
 * Holds the display data for one form attachment: only its file name.
 */
package fr.galrotec.feature.tickets.customerservice.model.form

data class TicketsCsFormAttachmentUiModel(
    val fileName: String,
)
