/*
 * Sealed result of retrieving pending operations: a timeout, an error, or a received response.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse

sealed class UgapRetrievePendingOperationsResult {
    data object TimeOut : UgapRetrievePendingOperationsResult()
    /**
     * Neither field has a default, so both must be passed explicitly, even as null.
     */
    data class Error(val failure: Failure?, val cause : Cause?) : UgapRetrievePendingOperationsResult()
    /**
     * The response itself is nullable, so a Received case does not guarantee data.
     */
    data class Received(val response: RetrievePendingOperationsResponse?) : UgapRetrievePendingOperationsResult()

}
