/*
 * Declares a use case that takes a source type and a Long calypsoId and yields a
 * CustomerServiceTechnicalStep. It also nests a field-less CheckException.
 */
package fr.galrotec.domain.tickets.usecases.customerservice

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceTechnicalStep
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface VerificationChangedPhoneSimUseCase :
    UseCaseWithParams<VerificationChangedPhoneSimUseCase.Params, CustomerServiceTechnicalStep> {

    data class Params(val sourceTypeDomain: SourceTypeDomain, val calypsoId: Long)

    class CheckException : Exception()
}
