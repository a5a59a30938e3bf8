/*
 * Outcome of retrieving pending operations; being sealed, a when over it covers exactly these four
 * cases.
 */
package fr.galrotec.library.tickets.data.contract.model

sealed class RetrievePendingOpsResult {

    /**
     * Success here carries exactly one operation id.
     */
    data class SuccessOnePending(val operationId: String): RetrievePendingOpsResult()
    object SuccessNoPending: RetrievePendingOpsResult()
    object TimeOut: RetrievePendingOpsResult()
    data class Error(val failure: String): RetrievePendingOpsResult()
}
