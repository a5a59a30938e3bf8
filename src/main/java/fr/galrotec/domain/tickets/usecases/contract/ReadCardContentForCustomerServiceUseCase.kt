/*
 * Declares a customer-service card read use case typed by a Boolean and a String, with two nested
 * exception types.
 */
package fr.galrotec.domain.tickets.usecases.contract

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface ReadCardContentForCustomerServiceUseCase :
    UseCaseWithParams<Boolean, String> {
    class ReadContractCustomerServiceTimeOutException : Exception()
    data class ReadContractCustomerServiceException(val messages: String) : Exception()
}
