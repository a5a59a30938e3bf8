/*
 * Holds one saved card with its restore, backup and block flags, its support status and type name,
 * and its saved contracts.
 */
package fr.galrotec.domain.tickets.models.backup

data class SavedCardDomain(
    val calypsoId: String,
    val isRestorable: Boolean,
    val isBackedUp: Boolean,
    val isBlocked: Boolean,
    val contracts: List<SavedContractDomain>,
    val supportStatus: String,
    val supportTypeName: String,
)
