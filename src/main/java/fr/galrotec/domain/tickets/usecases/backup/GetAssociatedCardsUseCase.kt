/*
 * Declares a parameterless use case that returns the associated cards as a list or an Error.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.domain.tickets.models.backup.AssociatedCardDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface GetAssociatedCardsUseCase :
    EitherUseCaseNoParams<List<AssociatedCardDomain>, GetAssociatedCardsUseCase.Error> {

    /**
     * Only GenericError carries a message, and the non-sealed Error forces an else branch in a
     * when.
     */
    interface Error {
        data object LoginError : Error
        data class GenericError(val msg: String) : Error
    }
}
