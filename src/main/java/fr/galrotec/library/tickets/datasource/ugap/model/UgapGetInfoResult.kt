/*
 * Sealed result of an info request: a timeout, an error with an optional failure, or the received
 * Info, which may itself be null.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.Info

sealed class UgapGetInfoResult {
    data object TimeOut : UgapGetInfoResult()
    data class Error(val failure: Failure? = null) : UgapGetInfoResult()
    data class InfoReceived(val versions : Info?) : UgapGetInfoResult()

}
