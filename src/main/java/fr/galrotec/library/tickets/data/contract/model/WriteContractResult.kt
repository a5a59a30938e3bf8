/*
 * Outcome of writing a contract: a timeout, a failure message, or success.
 */
package fr.galrotec.library.tickets.data.contract.model

import fr.galrotec.domain.tickets.models.LoadOperationDomain

sealed class WriteContractResult {

    data object TimeOut: WriteContractResult()
    /**
     * Success carries exactly one load operation, not a list.
     */
    data class Success(val loadOperationDomains: LoadOperationDomain): WriteContractResult()
    data class Error(val failure: String): WriteContractResult()
}
