/*
 * Outcomes of reading a card before writing to it: a pending operation with its identifier, no
 * pending operation, or an error.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.writecard

sealed interface WriteCardReadCompleteUiEvent {
    data class PendingOp(val operationId: String): WriteCardReadCompleteUiEvent

    object NoPendingOp: WriteCardReadCompleteUiEvent

    object Error: WriteCardReadCompleteUiEvent
}
