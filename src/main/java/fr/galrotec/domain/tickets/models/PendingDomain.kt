/*
 * Pairs a pending operation id with its operation types and a context.
 */
package fr.galrotec.domain.tickets.models

data class PendingDomain(
    val operationId: String,
    val operationTypes: List<PendingOperationType>,
    val context: PendingContext
)
