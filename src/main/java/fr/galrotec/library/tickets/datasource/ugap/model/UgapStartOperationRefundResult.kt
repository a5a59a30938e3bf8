/*
 * Represents how a refund operation ends: completed, timed out, or failed.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure

sealed class UgapStartOperationRefundResult {
    data object Ended : UgapStartOperationRefundResult()
    data object TimeOut : UgapStartOperationRefundResult()
    /**
     * Unlike failure, cause has no default, so each Error must pass it, even as null.
     */
    data class Error(val failure: Failure? =null, val cause: Cause?) : UgapStartOperationRefundResult()
}
