package fr.galrotec.domain.tickets.models

/**
 * Same as PendingDomain without the context: an operation id and its types.
 */
data class PendingRestoreDomain(
    val operationId: String,
    val operationTypes: List<PendingOperationType>
)
