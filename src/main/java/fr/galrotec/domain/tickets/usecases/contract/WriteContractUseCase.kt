/*
 * Declares a contract write use case typed by Param and LoadOperationDomain, with a timeout
 * exception and a message-carrying exception.
 */
package fr.galrotec.domain.tickets.usecases.contract

import android.nfc.Tag
import fr.galrotec.domain.tickets.models.LoadOperationDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface WriteContractUseCase : UseCaseWithParams<WriteContractUseCase.Param, LoadOperationDomain> {
    class WriteContractTimeOutException : Exception()
    /**
     * messages has a default, so this exception can be built with no arguments.
     */
    data class WriteContractException(
        val messages : String = "",
    ) : Exception()
    /**
     * Only nfcTag has a default, which is null; every other field must be given.
     */
    data class Param(
        val isDemat: Boolean,
        val contractOperationId: String,
        val nfcTag: Tag? = null,
        val lang: String
    )
}
