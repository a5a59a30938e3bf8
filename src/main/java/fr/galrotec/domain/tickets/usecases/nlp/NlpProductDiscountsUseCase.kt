/*
 * Declares a use case that takes no parameters and yields product discount data on success, or a
 * Cause on failure.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpProductsDiscountDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpProductDiscountsUseCase :
    EitherUseCaseNoParams<NlpProductsDiscountDomain, NlpProductDiscountsUseCase.Cause> {
    /**
     * Sealed, so a when over Cause can be exhaustive; Error is the one case here and carries a
     * reason string.
     */
    sealed interface Cause {
        data class Error(val reason: String) : Cause
    }
}
