/*
 * Declares a use case that restores the card named by a CalypsoId, ending in Unit or an Error.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface RestoreCardUseCase :
    EitherUseCaseWithParams<CalypsoId, Unit, RestoreCardUseCase.Error> {

    /**
     * PendingError exists only here, and these nested types stay distinct from the same-named
     * errors of other use cases.
     */
    interface Error {
        data object LoginError : Error
        data object PendingError : Error
        data class GenericError(val msg: String) : Error
    }
}
