/*
 * Describes one contract saved on a card, with its remaining tickets and restore flag.
 */
package fr.galrotec.domain.tickets.models.backup

data class SavedContractDomain(
    val contractZoneLabelId: String?,
    val contractId: Int,
    val ticketsLeft: Int,
    val isTicketsType: Boolean,
    val isRestorable: Boolean,
)
