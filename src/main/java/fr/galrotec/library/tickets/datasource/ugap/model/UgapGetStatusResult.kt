/*
 * Sealed result of a status request, distinguishing a timeout, an error and a received report.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport

sealed class UgapGetStatusResult {
    data object TimeOut : UgapGetStatusResult()
    data class Error(val failure: Failure?) : UgapGetStatusResult()
    /**
     * The id may be null, but the per-source status map is always present, though it can be empty.
     */
    data class StatusReceived(val id: String?, val sourceStatus : Map<SourceType, StatusReport> ) : UgapGetStatusResult()

}
