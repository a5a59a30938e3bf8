/*
 * Holds three states for a pending operation: failure, none, or one identified by its
 * pendingOperationId.
 */
package fr.galrotec.feature.tickets.common.model

sealed class PendingOperationStatusModel {
    data object Failure : PendingOperationStatusModel()
    data object PendingOperationNone : PendingOperationStatusModel()
    data class PendingOperation(val pendingOperationId: String) : PendingOperationStatusModel()
}
