/*
 * Immutable record of one card, its status flags, last operation Instant and contract list; no
 * field is nullable.
 */
package fr.galrotec.domain.tickets.models.backup

import kotlin.time.Instant

data class AssociatedCardDomain(
    val calypsoId: String,
    val isRestorable: Boolean,
    val isBackedUp: Boolean,
    val isBlocked: Boolean,
    val lastOperationDate: Instant,
    val contracts: List<AssociatedContractDomain>,
    val supportStatus: String,
    val supportTypeName: String
)
