/*
 * Sealed result of initialization: a timeout, an error, or completion with a status report keyed
 * by source type.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport

sealed class UgapInitializationResult {
    data object TimeOut : UgapInitializationResult()
    /**
     * The failure defaults to null, so Error() can be built with no detail.
     */
    data class Error(val failure: Failure? = null) : UgapInitializationResult()
    data class Complete(val sourceStatus: Map<SourceType, StatusReport>) : UgapInitializationResult()

}
