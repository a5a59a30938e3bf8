/*
 * Sealed result of starting an operation, so a when over it covers timeout, error and end with no
 * else branch.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails

sealed class StartOperationResult {
    data object TimeOut : StartOperationResult()
    /**
     * Only failure defaults to null, so callers must still pass cause, which may itself be null.
     */
    data class Error(val failure: Failure? = null, val cause: Cause?) : StartOperationResult()
    data class Ended(val operationDetail: OperationDetails?) : StartOperationResult()

}
