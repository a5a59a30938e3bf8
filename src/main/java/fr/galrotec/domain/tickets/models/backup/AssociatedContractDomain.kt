/*
 * Immutable record of one card contract; zone, validity dates and ticketsLeft may be null, while
 * every flag is non-null.
 */
package fr.galrotec.domain.tickets.models.backup

data class AssociatedContractDomain(
    val contractTitle: String,
    val contractZone: String?,
    val contractId: Int,
    val validityStartDate: String?,
    val validityEndDate: String?,
    val ticketsLeft: Int?,
    val isTicketsType: Boolean,
    val isRestorable: Boolean,
    val isRestorableWithBackup: Boolean,
    val isAwaitingActivation: Boolean
)
