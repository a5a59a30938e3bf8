/*
 * Declares a pending-operation use case typed by Param and a nullable String, with a timeout
 * exception and a message-carrying exception beside it.
 */
package fr.galrotec.domain.tickets.usecases.contract

import android.nfc.Tag
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetPendingOperationUseCase : UseCaseWithParams<GetPendingOperationUseCase.Param, String?> {
    class GetPendingOperationTimeOutException : Exception()
    data class GetPendingOperationException(val messages: String) : Exception()
    /**
     * When omitted, nfcTag defaults to null and forceRefresh to true.
     */
    data class Param(
        val isDemat: Boolean,
        val nfcTag: Tag? = null,
        val forceRefresh: Boolean = true
    )
}
