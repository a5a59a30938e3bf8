/*
 * Declares a contract read use case typed by a Boolean and CardContentDomain, with separate
 * timeout, retryable and message-carrying exception types.
 */
package fr.galrotec.domain.tickets.usecases.contract

import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface ReadContractUseCase : UseCaseWithParams<Boolean, CardContentDomain> {
    class ReadContractTimeOutException : Exception()
    class ReadContractCanRetryException : Exception()
    data class ReadContractException(val messages: String) : Exception()
}
