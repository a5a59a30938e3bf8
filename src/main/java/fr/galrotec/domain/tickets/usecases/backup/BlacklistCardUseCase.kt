/*
 * Declares a use case that blacklists the card named by a CalypsoId, ending in Unit or an Error.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface BlacklistCardUseCase :
    EitherUseCaseWithParams<BlacklistCardUseCase.Param, Unit, BlacklistCardUseCase.Error> {

    /**
     * Error is a plain interface, not sealed, so a when over it needs an else branch.
     */
    interface Error {
        data object GenericError : Error
        data object LoginError : Error
    }

    data class Param(
        val calypsoId: CalypsoId,
        val isBlackListIsFromStolen: Boolean,
    )
}
